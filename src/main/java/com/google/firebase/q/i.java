package com.google.firebase.q;

import com.google.android.gms.tasks.Task;

/**
 * Gives the stored heartbeats as one header value.
 */
public interface i {
  Task<String> a();
}
