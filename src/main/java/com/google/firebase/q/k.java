package com.google.firebase.q;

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
public class k {
  private static final String GLOBAL = "fire-global";
  private final SharedPreferences a;

  public k(Context context, String persistenceKey) {
    a = context.getSharedPreferences("FirebaseHeartBeat" + persistenceKey, Context.MODE_PRIVATE);
  }

  private static String day(long millis) {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    format.setTimeZone(TimeZone.getTimeZone("UTC"));
    return format.format(new Date(millis));
  }

  public synchronized void k(long millis, String userAgent) {
    Set<String> days = new HashSet<>(a.getStringSet(userAgent, Collections.emptySet()));
    if (days.add(day(millis))) {
      a.edit().putStringSet(userAgent, days).commit();
    }
  }

  @SuppressWarnings("unchecked")
  public synchronized List<l> c() {
    List<l> groups = new ArrayList<>();
    for (Map.Entry<String, ?> entry : a.getAll().entrySet()) {
      if (entry.getValue() instanceof Set) {
        List<String> days = new ArrayList<>((Set<String>) entry.getValue());
        Collections.sort(days);
        groups.add(new l(entry.getKey(), days));
      }
    }
    return groups;
  }

  public synchronized void b() {
    SharedPreferences.Editor editor = a.edit();
    for (l group : c()) {
      editor.remove(group.c());
    }
    editor.commit();
  }

  public synchronized boolean i(long millis) {
    return !day(millis).equals(a.getString(GLOBAL, null));
  }

  public synchronized void g() {
    a.edit().putString(GLOBAL, day(System.currentTimeMillis())).commit();
  }
}
