/*
 * Persists heartbeats in one SharedPreferences file per persistence key: each user-agent key maps
 * to a set of UTC day strings, and the GLOBAL key maps to a plain string. Timestamps become days
 * through day(), so repeated stores on one day change nothing. getAllHeartBeats returns only
 * set-valued entries, so deleteAllHeartBeats clears the user agents and keeps the last global day.
 */
package com.google.firebase.heartbeatinfo;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Stores heartbeat days (UTC yyyy-MM-dd) per user agent, each a string set, and the day of the
 * last global heartbeat as a string, in the SharedPreferences of one persistence key.
 */
public class HeartBeatInfoStorage {
  /**
   * Holds a String, so the instanceof Set check in getAllHeartBeats skips it.
   */
  private static final String GLOBAL = "fire-global";
  private final SharedPreferences preferences;

  public HeartBeatInfoStorage(Context context, String persistenceKey) {
    preferences = context.getSharedPreferences("FirebaseHeartBeat" + persistenceKey, Context.MODE_PRIVATE);
  }

  /**
   * A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe. Example:
   * millis 0 gives "1970-01-01" in any device time zone.
   */
  private static String day(long millis) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(new Date(millis));
  }

  public synchronized void storeHeartBeat(long millis, String userAgent) {
    // The set returned by getStringSet must not be modified, so a copy is edited and written back.
    Set<String> days = new HashSet<>(preferences.getStringSet(userAgent, Collections.emptySet()));
    // add returns false when the day is already present, so no write happens.
    if (days.add(day(millis))) {
      // commit writes synchronously before the method returns.
      preferences.edit().putStringSet(userAgent, days).commit();
    }
  }

  @SuppressWarnings("unchecked")
  public synchronized List<HeartBeatResult> getAllHeartBeats() {
    List<HeartBeatResult> groups = new ArrayList<>();
    for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
      if (entry.getValue() instanceof Set) {
        List<String> days = new ArrayList<>((Set<String>) entry.getValue());
        // In yyyy-MM-dd form, string order equals date order.
        Collections.sort(days);
        groups.add(new HeartBeatResult(entry.getKey(), days));
      }
    }
    return groups;
  }

  public synchronized void deleteAllHeartBeats() {
    SharedPreferences.Editor editor = preferences.edit();
    // Removes only the user-agent keys, leaving the GLOBAL entry in place; all removals land in
    // one commit.
    for (HeartBeatResult group : getAllHeartBeats()) {
      editor.remove(group.userAgent());
    }
    editor.commit();
  }

  public synchronized boolean shouldSendGlobalHeartBeat(long millis) {
    // A missing entry gives null, which never equals a day, so the first call ever returns true.
    return !day(millis).equals(preferences.getString(GLOBAL, null));
  }

  public synchronized void updateGlobalHeartBeat() {
    preferences.edit().putString(GLOBAL, day(System.currentTimeMillis())).commit();
  }
}
