package com.google.firebase.q;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.UserManager;
import android.util.Base64;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.components.f0;
import com.google.firebase.components.n;
import com.google.firebase.components.o;
import com.google.firebase.components.v;
import com.google.firebase.r.b_2;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HeartBeatTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final String today = LocalDate.now(ZoneOffset.UTC).toString();
  private final k store = new k(context, "app");

  /** Runs a component's factory on a container that, as the Firebase runtime does, gives only what it declares. */
  @SuppressWarnings("unchecked")
  private static <T> T build(n<T> component, Map<Class<?>, Object> given) {
    return component.h().a(new o() {
      private <X> X get(f0<?> type, String kind) {
        assertTrue(type + " " + kind, component.e().contains(new v(type, kind)));
        return (X) given.get(type.type());
      }

      public <X> X a(Class<X> type) { return get(f0.a(null, type), "required"); }

      public <X> Set<X> g(Class<X> type) { return get(f0.a(null, type), "set"); }

      public <X> b_2<X> c(Class<X> type) { return () -> get(f0.a(null, type), "provider"); }

      public <X> X f(f0<X> type) { return get(type, "required"); }
    });
  }

  private f_2 controller(Set<g> consumers) {
    com.google.firebase.t.i agent = () -> "fire-test/1.0";
    Executor direct = Runnable::run;
    return build(f_2.c(), Map.of(Context.class, context, com.google.firebase.i.class,
        new com.google.firebase.i("app"), g.class, consumers, com.google.firebase.t.i.class, agent, Executor.class, direct));
  }

  private static JSONObject decode(String header) throws Exception {
    assertTrue(header, header.matches("[A-Za-z0-9_-]+"));
    byte[] gzipped = Base64.decode(header, Base64.URL_SAFE);
    return new JSONObject(new String(new GZIPInputStream(new ByteArrayInputStream(gzipped)).readAllBytes(), StandardCharsets.UTF_8));
  }

  @Test
  public void heartbeatIsStoredOncePerDayOnlyWithAConsumerAndAnUnlockedUser() throws Exception {
    assertNull(Tasks.await(controller(Set.of()).j()));
    f_2 controller = controller(Set.of(new g() {}));
    shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(false);
    assertNull(Tasks.await(controller.j()));
    assertEquals("", Tasks.await(controller.a()));
    assertTrue(store.c().isEmpty());
    shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(true);
    Tasks.await(controller.j());
    Tasks.await(controller.j());
    assertEquals(List.of(new l("fire-test/1.0", List.of(today))), store.c());
  }

  @Test
  public void headerHoldsTheStoredHeartbeatsAndClearsThem() throws Exception {
    f_2 controller = controller(Set.of(new g() {}));
    Tasks.await(controller.j());
    JSONObject payload = decode(Tasks.await(controller.a()));
    assertEquals("2", payload.getString("version"));
    JSONObject heartbeat = payload.getJSONArray("heartbeats").getJSONObject(0);
    assertEquals("fire-test/1.0", heartbeat.getString("agent"));
    assertEquals(today, heartbeat.getJSONArray("dates").getString(0));
    assertEquals(0, decode(Tasks.await(controller.a())).getJSONArray("heartbeats").length());
  }

  @Test
  public void globalHeartbeatIsGivenOncePerDay() {
    f_2 controller = controller(Set.of(new g() {}));
    assertEquals(j.a_2.GLOBAL, controller.b("fire-test"));
    assertEquals(j.a_2.NONE, controller.b("fire-test"));
    assertTrue(store.i(System.currentTimeMillis() + 24 * 60 * 60 * 1000L));
  }

  @Test
  public void libraryVersionComponents() {
    assertEquals(com.google.firebase.t.g.a("fire-core", "1.0"), build(com.google.firebase.t.h.a("fire-core", "1.0"), Map.of()));
    assertEquals(com.google.firebase.t.g.a("fire-app", "com.zalvero.fairytail"),
        build(com.google.firebase.t.h.b("fire-app", Context::getPackageName), Map.of(Context.class, context)));
    assertEquals("2.2.21", com.google.firebase.t.f_2.a());
  }
}
