package com.google.firebase.t;

public final class f_2 {
  /**
   * Callers must handle a null result.
   */
  public static String a() {
    try {
      return e.c_2.c.toString();
    } catch (NoClassDefFoundError ex) {
      // The class is missing from the build; return null.
      return null;
    }
  }

}
