/*
 * Declares a per-tag query answered with one of two codes.
 */
package com.google.firebase.heartbeatinfo;

/**
 * Tells whether a global heartbeat is due for a tag.
 */
public interface HeartBeatInfo {
  HeartBeat getHeartBeatCode(String tag);

  enum HeartBeat {
    NONE,
    GLOBAL
  }
}
