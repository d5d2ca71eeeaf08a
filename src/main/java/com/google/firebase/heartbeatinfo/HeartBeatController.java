/*
 * Declares one asynchronous call whose Task yields the header string.
 */
package com.google.firebase.heartbeatinfo;

import com.google.android.gms.tasks.Task;

/**
 * Gives the stored heartbeats as one header value.
 */
public interface HeartBeatController {
  Task<String> getHeartBeatsHeader();
}
