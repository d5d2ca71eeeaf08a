package com.google.firebase.q;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.UserManager;
import android.util.Base64;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Qualified;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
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

  /** Firebase's runtime: it checks that each factory reads only what its component declares. */
  private static ComponentRuntime runtime(Component<?>... components) {
    return new ComponentRuntime(Runnable::run, List.of(), components);
  }

  private f_2 controller(g... consumers) {
    com.google.firebase.t.i agent = () -> "fire-test/1.0";
    Executor direct = Runnable::run;
    List<Component<?>> components = new ArrayList<>(List.of(f_2.c(), Component.of(context, Context.class), Component.of(new FirebaseApp("app"), FirebaseApp.class),
        Component.of(agent, com.google.firebase.t.i.class), Component.of(direct, Qualified.qualified(Background.class, Executor.class))));
    for (g consumer : consumers) components.add(Component.intoSet(consumer, g.class));
    return runtime(components.toArray(new Component<?>[0])).get(f_2.class);
  }

  private static JSONObject decode(String header) throws Exception {
    assertTrue(header, header.matches("[A-Za-z0-9_-]+"));
    byte[] gzipped = Base64.decode(header, Base64.URL_SAFE);
    return new JSONObject(new String(new GZIPInputStream(new ByteArrayInputStream(gzipped)).readAllBytes(), StandardCharsets.UTF_8));
  }

  @Test
  public void heartbeatIsStoredOncePerDayOnlyWithAConsumerAndAnUnlockedUser() throws Exception {
    assertNull(Tasks.await(controller().j()));
    f_2 controller = controller(new g() {});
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
    f_2 controller = controller(new g() {});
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
    f_2 controller = controller(new g() {});
    assertEquals(j.a_2.GLOBAL, controller.b("fire-test"));
    assertEquals(j.a_2.NONE, controller.b("fire-test"));
    assertTrue(store.i(System.currentTimeMillis() + 24 * 60 * 60 * 1000L));
  }

  @Test
  public void libraryVersionComponents() {
    assertEquals(Set.of(com.google.firebase.t.g.a("fire-core", "1.0")), runtime(com.google.firebase.t.h.a("fire-core", "1.0")).setOf(com.google.firebase.t.g.class));
    assertEquals(Set.of(com.google.firebase.t.g.a("fire-app", "com.zalvero.fairytail")), runtime(com.google.firebase.t.h.b("fire-app", Context::getPackageName),
        Component.of(context, Context.class)).setOf(com.google.firebase.t.g.class));
    assertEquals("2.2.21", com.google.firebase.t.f_2.a());
  }
}
