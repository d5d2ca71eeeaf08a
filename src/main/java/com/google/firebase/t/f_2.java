package com.google.firebase.t;

import kotlin.KotlinVersion;

public final class f_2 {
  /**
   * Callers must handle a null result.
   */
  public static String a() {
    try {
      return KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError ex) {
      // The class is missing from the build; return null.
      return null;
    }
  }

}
