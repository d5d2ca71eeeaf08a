package com.google.firebase.t;

/**
 * A library's name and version.
 */
public record g(String b, String c) {
  public static g a(String libraryName, String version) {
    return new g(libraryName, version);
  }
}
