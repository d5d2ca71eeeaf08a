/*
 * Collects the days on which heartbeats happened, grouped by user agent, and hands them out as one
 * compressed header. registerHeartBeat stores today's heartbeat on the background executor, but
 * only when at least one consumer is registered and the device user is unlocked.
 * getHeartBeatsHeader reads and clears everything stored and returns it as gzipped, base64url
 * JSON. getHeartBeatCode answers GLOBAL once per UTC day. Every storage path runs inside
 * synchronized (this). component() lets the Firebase container build the controller and hand it
 * out for the class or either interface.
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;
import android.util.Base64;
import android.util.Base64OutputStream;

import androidx.core.os.UserManagerCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.annotations.concurrent.Background;
import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;
import com.google.firebase.components.Qualified;
import com.google.firebase.inject.Provider;
import com.google.firebase.platforminfo.UserAgentPublisher;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves both HeartBeatController and HeartBeatInfo. All reads and writes of the store returned by
 * storageProvider.get() are serialized on this instance's lock.
 */
public class DefaultHeartBeatController implements HeartBeatController, HeartBeatInfo {

  /**
   * Only the size is read: an empty set turns registerHeartBeat into a completed no-op task.
   */
  private final Set<HeartBeatConsumer> consumers;
  /**
   * Each get() through the private constructor's lambda builds a new HeartBeatInfoStorage over the
   * same preferences name. The storage's own synchronized methods therefore lock different
   * objects, so this controller's lock is what orders the calls.
   */
  private final Provider<HeartBeatInfoStorage> storageProvider;
  /**
   * get() is called on every store, and the returned user agent is the key under which that
   * heartbeat's day is kept.
   */
  private final Provider<UserAgentPublisher> userAgentProvider;
  /**
   * Runs storeHeartBeat and buildHeader off the calling thread.
   */
  private final Executor backgroundExecutor;
  /**
   * Used only for the unlocked-user checks.
   */
  private final Context applicationContext;

  private DefaultHeartBeatController(
      Context context,
      String persistenceKey,
      Set<HeartBeatConsumer> heartBeatDependencies,
      Provider<UserAgentPublisher> platformInfoProvider,
      Executor executor) {
    // The lambda defers building HeartBeatInfoStorage until the first storageProvider.get() call.
    this(
        () ->
            new HeartBeatInfoStorage(
                context, persistenceKey),
        heartBeatDependencies,
        executor,
        platformInfoProvider,
        context);
  }

  /**
   * The parameter order differs from the private constructor: the executor comes before the
   * user-agent provider.
   */
  DefaultHeartBeatController(
      Provider<HeartBeatInfoStorage> storageProvider,
      Set<HeartBeatConsumer> heartBeatDependencies,
      Executor executor,
      Provider<UserAgentPublisher> platformInfoProvider,
      Context context) {
    this.storageProvider = storageProvider;
    this.consumers = heartBeatDependencies;
    this.backgroundExecutor = executor;
    this.userAgentProvider = platformInfoProvider;
    this.applicationContext = context;
  }

  /**
   * Every dependency declared here must match what the factory lambda reads from the container.
   * The executor is the one qualified by Background.
   */
  public static Component<DefaultHeartBeatController> component() {
    // The same qualified key is used in the dependency list and in container.get, so both refer to
    // the Background executor.
    Qualified<Executor> backgroundExecutor = Qualified.qualified(Background.class, Executor.class);
    return Component.builder(
            DefaultHeartBeatController.class, HeartBeatController.class, HeartBeatInfo.class)
        .add(Dependency.required(Context.class))
        .add(Dependency.required(FirebaseApp.class))
        .add(Dependency.setOf(HeartBeatConsumer.class))
        .add(Dependency.requiredProvider(UserAgentPublisher.class))
        .add(Dependency.required(backgroundExecutor))
        .factory(
            (container) ->
                new DefaultHeartBeatController(
                    container.get(Context.class),
                    container.get(FirebaseApp.class).getPersistenceKey(),
                    container.setOf(HeartBeatConsumer.class),
                    container.getProvider(UserAgentPublisher.class),
                    container.get(backgroundExecutor)))
        .build();
  }

  /**
   * getAllHeartBeats() is read before deleteAllHeartBeats() is called. Both happen under the same
   * lock as storeHeartBeat() and getHeartBeatCode(String), so no write from those can land between
   * them.
   */
  private String buildHeader() throws Exception {
    // Holding the lock across read, delete and encode keeps a stored heartbeat from being lost
    // between the read and the delete.
    synchronized (this) {
      HeartBeatInfoStorage storage = storageProvider.get();
      List<HeartBeatResult> storedHeartBeats = storage.getAllHeartBeats();
      storage.deleteAllHeartBeats();
      JSONArray heartBeatDetails = new JSONArray();
      // Each HeartBeatResult becomes {"agent": ..., "dates": [...]}. With nothing stored, the
      // array stays empty and the header still encodes a payload whose heartbeats array has length
      // 0, which the test checks.
      for (int i = 0; i < storedHeartBeats.size(); i++) {
        HeartBeatResult heartBeat = storedHeartBeats.get(i);
        JSONObject singleHeartBeat = new JSONObject();
        singleHeartBeat.put("agent", heartBeat.userAgent());
        // The dates arrive sorted ascending from getAllHeartBeats, and that order is kept in the
        // JSON.
        singleHeartBeat.put("dates", new JSONArray(heartBeat.usedDates()));
        heartBeatDetails.put(singleHeartBeat);
      }
      JSONObject payload = new JSONObject();
      payload.put("heartbeats", heartBeatDetails);
      payload.put("version", "2");

      // Receives the final base64 text, not the gzip bytes.
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // GZIP wraps Base64, so the JSON is gzipped first and then base64url-encoded with no padding
      // or line breaks. Closing in reverse order flushes the gzip trailer before the encoder
      // finishes.
      try (Base64OutputStream base64Bytes =
              new Base64OutputStream(
                  bytes,
                  Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
          GZIPOutputStream gzippedPayload = new GZIPOutputStream(base64Bytes)) {
        // Closing the try-with-resources block completes both streams before bytes is read below.
        gzippedPayload.write(payload.toString().getBytes("UTF-8"));
      }
      // The base64 output is ASCII, so decoding it as UTF-8 is exact.
      return bytes.toString("UTF-8");
    }
  }

  /**
   * Returns Void so it can run as a Callable through StoreHeartBeatCall.
   */
  private Void storeHeartBeat() throws Exception {
    synchronized (this) {
      // The timestamp is reduced to a UTC day by the storage, so a second call on the same day
      // writes nothing.
      storageProvider
          .get()
          .storeHeartBeat(System.currentTimeMillis(), userAgentProvider.get().getUserAgent());
      return null;
    }
  }

  /**
   * Returns a base64url encoded and gzipped json object that has information about all the stored
   * heartBeats.
   *
   * @return a single string that includes all the stored heartBeats
   */
  @Override
  public Task<String> getHeartBeatsHeader() {
    // When this check fails, an empty string is returned and storage is not touched.
    if (!UserManagerCompat.isUserUnlocked(applicationContext)) {
      return Tasks.forResult("");
    }
    // Tasks.call runs buildHeader on the executor, and an exception it throws fails the returned
    // task instead of reaching the caller.
    return Tasks.call(backgroundExecutor, this::buildHeader);
  }

  /**
   * Returns {@link HeartBeatInfo.HeartBeat#GLOBAL} when the storage reports a heartbeat for the
   * current time, or {@link HeartBeatInfo.HeartBeat#NONE} if not.
   *
   * @param tag a tag identifying the heartbeat source
   */
  @Override
  public synchronized HeartBeatInfo.HeartBeat getHeartBeatCode(String tag) {
    long now = System.currentTimeMillis();
    HeartBeatInfoStorage storage = storageProvider.get();
    // The tag is not used. For example, the first call of a UTC day returns GLOBAL and records
    // that day, so a second call on the same day returns NONE until the day changes.
    if (storage.shouldSendGlobalHeartBeat(now)) {
      storage.updateGlobalHeartBeat();
      return HeartBeatInfo.HeartBeat.GLOBAL;
    }
    return HeartBeatInfo.HeartBeat.NONE;
  }

  /**
   * Lets storeHeartBeat() run where checked exceptions can't be declared. Any exception is rethrown
   * unchanged.
   */
  public Void storeHeartBeatUnchecked() {
    try {
      storeHeartBeat();
      return null;
    } catch (Exception ex) {
      // sneakyThrow throws by itself, so this throw is never reached; it only satisfies the
      // compiler.
      throw sneakyThrow(ex);
    }
  }

  /**
   * The consumer check comes first and the unlock check second. Both are read on the caller's
   * thread when the call is made, not when the task runs.
   */
  public Task<Void> registerHeartBeat() {
    // Both skip paths return an already completed task holding null.
    return consumers.size() > 0 ?
        UserManagerCompat.isUserUnlocked(applicationContext) ?
            Tasks.call(backgroundExecutor, new StoreHeartBeatCall(this)) :
        Tasks.forResult(null) :
        Tasks.forResult(null);
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased, so nothing is wrapped. The return type lets callers write "throw
    // sneakyThrow(ex)".
    throw (T) thrown;
  }
}
