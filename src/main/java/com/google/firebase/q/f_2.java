package com.google.firebase.q;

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

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves both i and j. All reads and writes of the store returned by a.get() are serialized on
 * this instance's lock.
 */
public class f_2 implements i, j {

  private final Set<g> d;
  private final Provider<k> a;
  private final Provider<com.google.firebase.t.i> c;
  private final Executor e;
  private final Context b_4;

  private f_2(
      Context context,
      String firebaseAppName,
      Set<g> heartBeatDependencies,
      Provider<com.google.firebase.t.i> platformInfoProvider,
      Executor executor) {
    // The lambda defers building k until the first a.get() call.
    this(
        () ->
            new k(
                context, firebaseAppName),
        heartBeatDependencies,
        executor,
        platformInfoProvider,
        context);
  }

  f_2(
      Provider<k> storageProvider,
      Set<g> heartBeatDependencies,
      Executor executor,
      Provider<com.google.firebase.t.i> platformInfoProvider,
      Context context) {
    this.a = storageProvider;
    this.d = heartBeatDependencies;
    this.e = executor;
    this.c = platformInfoProvider;
    this.b_4 = context;
  }

  /**
   * Every dependency declared here must match what the factory lambda reads from the container.
   * The executor is the one qualified by Background.
   */
  public static Component<f_2> c() {
    Qualified<Executor> backgroundExecutor = Qualified.qualified(Background.class, Executor.class);
    return Component.builder(f_2.class, i.class, j.class)
        .add(Dependency.required(Context.class))
        .add(Dependency.required(FirebaseApp.class))
        .add(Dependency.setOf(g.class))
        .add(Dependency.requiredProvider(com.google.firebase.t.i.class))
        .add(Dependency.required(backgroundExecutor))
        .factory(
            (container) ->
                new f_2(
                    container.get(Context.class),
                    container.get(FirebaseApp.class).getPersistenceKey(),
                    container.setOf(g.class),
                    container.getProvider(com.google.firebase.t.i.class),
                    container.get(backgroundExecutor)))
        .build();
  }

  /**
   * c() is read before b() is called. Both happen under the same lock as h() and b(String), so no
   * write from those can land between them.
   */
  private String e() throws Exception {
    synchronized (this) {
      k storage = a.get();
      List<l> storedHeartBeats = storage.c();
      storage.b();
      JSONArray heartBeatDetails = new JSONArray();
      for (int i = 0; i < storedHeartBeats.size(); i++) {
        l heartBeat = storedHeartBeats.get(i);
        JSONObject singleHeartBeat = new JSONObject();
        singleHeartBeat.put("agent", heartBeat.c());
        singleHeartBeat.put("dates", new JSONArray(heartBeat.b()));
        heartBeatDetails.put(singleHeartBeat);
      }
      JSONObject payload = new JSONObject();
      payload.put("heartbeats", heartBeatDetails);
      payload.put("version", "2");

      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      // GZIP wraps Base64, so the JSON is gzipped first and then base64url-encoded with no padding
      // or line breaks. Closing in reverse order flushes the gzip trailer before the encoder
      // finishes.
      try (Base64OutputStream base64Bytes =
              new Base64OutputStream(
                  bytes,
                  Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
          GZIPOutputStream gzippedPayload = new GZIPOutputStream(base64Bytes)) {
        gzippedPayload.write(payload.toString().getBytes("UTF-8"));
      }
      // The base64 output is ASCII, so decoding it as UTF-8 is exact.
      return bytes.toString("UTF-8");
    }
  }

  private Void h() throws Exception {
    synchronized (this) {
      a
          .get()
          .k(System.currentTimeMillis(), c.get().a());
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
  public Task<String> a() {
    // When this check fails, an empty string is returned and storage is not touched.
    if (!UserManagerCompat.isUserUnlocked(b_4)) {
      return Tasks.forResult("");
    }
    return Tasks.call(e, this::e);
  }

  /**
   * Returns {@link j.a_2#GLOBAL} when the storage reports a heartbeat for the current time, or
   * {@link j.a_2#NONE} if not.
   *
   * @param tag a tag identifying the heartbeat source
   */
  @Override
  public synchronized j.a_2 b(String tag) {
    long now = System.currentTimeMillis();
    k storage = a.get();
    if (storage.i(now)) {
      storage.g();
      return j.a_2.GLOBAL;
    }
    return j.a_2.NONE;
  }

  /**
   * Lets h() run where checked exceptions can't be declared. Any exception is rethrown unchanged.
   */
  public Void i() {
    try {
      h();
      return null;
    } catch (Exception ex) {
      throw sneakyThrow(ex);
    }
  }

  public Task<Void> j() {
    // Both skip paths return an already completed task holding null.
    return d.size() > 0 ?
        UserManagerCompat.isUserUnlocked(b_4) ?
            Tasks.call(e, new com.google.firebase.q.a_2(this)) :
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
