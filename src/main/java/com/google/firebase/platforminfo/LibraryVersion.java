/*
 * Pairs a library name with its version; create() is the factory the component helpers call.
 */
package com.google.firebase.platforminfo;

/**
 * A library's name and version.
 */
public record LibraryVersion(String libraryName, String version) {
  public static LibraryVersion create(String libraryName, String version) {
    return new LibraryVersion(libraryName, version);
  }
}
