/*
 * Builds DefaultHeartBeatController through the real component runtime, with a fixed user agent
 * and a direct executor, so every Task is complete before await returns. Checks that heartbeats
 * are stored at most once per UTC day and only with a consumer and an unlocked user, that the
 * header decodes to the stored data and empties the store, that the global code comes once a day,
 * and that library-version components resolve. A separate HeartBeatInfoStorage reads what the
 * controller wrote.
 */
package com.google.firebase.heartbeatinfo;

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
import com.google.firebase.platforminfo.KotlinDetector;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.platforminfo.UserAgentPublisher;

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
  /**
   * Computed in UTC to match the days produced by the storage's day().
   */
  private final String today = LocalDate.now(ZoneOffset.UTC).toString();
  /**
   * Uses persistence key "app"; the assertions expect it to open the same preferences the
   * controller writes.
   */
  private final HeartBeatInfoStorage store = new HeartBeatInfoStorage(context, "app");

  /** Firebase's runtime: it checks that each factory reads only what its component declares. */
  private static ComponentRuntime runtime(Component<?>... components) {
    return new ComponentRuntime(Runnable::run, List.of(), components);
  }

  private DefaultHeartBeatController controller(HeartBeatConsumer... consumers) {
    // This fixed agent is the storage key the assertions look for.
    UserAgentPublisher agent = () -> "fire-test/1.0";
    // With a direct executor, Tasks.call runs at once on the test thread.
    Executor direct = Runnable::run;
    List<Component<?>> components = new ArrayList<>(List.of(DefaultHeartBeatController.component(), Component.of(context, Context.class), Component.of(new FirebaseApp("app"), FirebaseApp.class),
        Component.of(agent, UserAgentPublisher.class), Component.of(direct, Qualified.qualified(Background.class, Executor.class))));
    // Each consumer joins the HeartBeatConsumer set. With none, registerHeartBeat stores nothing.
    for (HeartBeatConsumer consumer : consumers) components.add(Component.intoSet(consumer, HeartBeatConsumer.class));
    return runtime(components.toArray(new Component<?>[0])).get(DefaultHeartBeatController.class);
  }

  private static JSONObject decode(String header) throws Exception {
    // Only the base64url alphabet may appear: no padding, no line breaks, no '+' or '/'.
    assertTrue(header, header.matches("[A-Za-z0-9_-]+"));
    byte[] gzipped = Base64.decode(header, Base64.URL_SAFE);
    return new JSONObject(new String(new GZIPInputStream(new ByteArrayInputStream(gzipped)).readAllBytes(), StandardCharsets.UTF_8));
  }

  @Test
  public void heartbeatIsStoredOncePerDayOnlyWithAConsumerAndAnUnlockedUser() throws Exception {
    // No consumers, so the result is null and nothing is stored.
    assertNull(Tasks.await(controller().registerHeartBeat()));
    DefaultHeartBeatController controller = controller(new HeartBeatConsumer() {});
    shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(false);
    // A locked user skips the store, and the header below is empty, so storage stays empty.
    assertNull(Tasks.await(controller.registerHeartBeat()));
    assertEquals("", Tasks.await(controller.getHeartBeatsHeader()));
    assertTrue(store.getAllHeartBeats().isEmpty());
    shadowOf(context.getSystemService(UserManager.class)).setUserUnlocked(true);
    // Two registrations on the same day leave a single date.
    Tasks.await(controller.registerHeartBeat());
    Tasks.await(controller.registerHeartBeat());
    assertEquals(List.of(new HeartBeatResult("fire-test/1.0", List.of(today))), store.getAllHeartBeats());
  }

  @Test
  public void headerHoldsTheStoredHeartbeatsAndClearsThem() throws Exception {
    DefaultHeartBeatController controller = controller(new HeartBeatConsumer() {});
    Tasks.await(controller.registerHeartBeat());
    JSONObject payload = decode(Tasks.await(controller.getHeartBeatsHeader()));
    assertEquals("2", payload.getString("version"));
    JSONObject heartbeat = payload.getJSONArray("heartbeats").getJSONObject(0);
    assertEquals("fire-test/1.0", heartbeat.getString("agent"));
    assertEquals(today, heartbeat.getJSONArray("dates").getString(0));
    // The first header emptied the store, so the second one decodes to zero heartbeats.
    assertEquals(0, decode(Tasks.await(controller.getHeartBeatsHeader())).getJSONArray("heartbeats").length());
  }

  @Test
  public void globalHeartbeatIsGivenOncePerDay() {
    DefaultHeartBeatController controller = controller(new HeartBeatConsumer() {});
    assertEquals(HeartBeatInfo.HeartBeat.GLOBAL, controller.getHeartBeatCode("fire-test"));
    assertEquals(HeartBeatInfo.HeartBeat.NONE, controller.getHeartBeatCode("fire-test"));
    // A moment 24 hours later falls on the next UTC day, so a global heartbeat is due again.
    assertTrue(store.shouldSendGlobalHeartBeat(System.currentTimeMillis() + 24 * 60 * 60 * 1000L));
  }

  @Test
  public void libraryVersionComponents() {
    assertEquals(Set.of(LibraryVersion.create("fire-core", "1.0")), runtime(LibraryVersionComponent.create("fire-core", "1.0")).setOf(LibraryVersion.class));
    assertEquals(Set.of(LibraryVersion.create("fire-app", "com.zalvero.fairytail")), runtime(LibraryVersionComponent.fromContext("fire-app", Context::getPackageName),
        Component.of(context, Context.class)).setOf(LibraryVersion.class));
    // Expects the Kotlin library version present on the test classpath.
    assertEquals("2.2.21", KotlinDetector.detectVersion());
  }
}
