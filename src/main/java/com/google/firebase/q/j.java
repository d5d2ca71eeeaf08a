package com.google.firebase.q;

/**
 * Tells whether a global heartbeat is due for a tag.
 */
public interface j {
  a_2 b(String tag);

  enum a_2 {
    NONE,
    GLOBAL
  }
}
