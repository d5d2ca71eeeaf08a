/*
 * Reports the Kotlin standard library version on the runtime classpath as a string, or null when
 * that library is absent.
 */
package com.google.firebase.platforminfo;

import kotlin.KotlinVersion;

public final class KotlinDetector {
  /**
   * Callers must handle a null result.
   */
  public static String detectVersion() {
    try {
      return KotlinVersion.CURRENT.toString();
    } catch (NoClassDefFoundError ex) {
      // The class is missing from the build; return null.
      return null;
    }
  }

}
