/*
 * Builds components that each add one LibraryVersion to the container's set, so
 * container.setOf(LibraryVersion.class) lists every library registered this way. create()
 * contributes a fixed value. fromContext() leaves the lookup to a VersionExtractor that runs when
 * the container builds the component; the test uses Context::getPackageName.
 */
package com.google.firebase.platforminfo;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

/**
 * A helper class which helps you register and compose the library version component.
 */
public class LibraryVersionComponent {

  /**
   * Registers a component providing LibraryVersion with a fixed version string and no dependencies.
   */
  public static Component<?> create(
      String libraryName, String version) {
    // The value is built here, so the component reads nothing from the container and declares no
    // dependency.
    return Component.intoSet(LibraryVersion.create(libraryName, version), LibraryVersion.class);
  }

  /**
   * Creates a component that retrieves library version name that depends on the context.
   *
   * @see VersionExtractor
   */
  public static Component<?> fromContext(
      String libraryName, VersionExtractor<Context> versionExtractor) {
    // The version is read from Context when the container builds the component, so Context is
    // declared as a dependency.
    return Component.intoSetBuilder(LibraryVersion.class)
        .add(Dependency.required(Context.class))
        .factory(
            container ->
                LibraryVersion.create(
                    libraryName, versionExtractor.extract(container.get(Context.class))))
        .build();
  }

  /**
   * An interface that extracts a library version
   */
  public interface VersionExtractor<T> {

    /**
     * Takes a given instance of <T> and tries to extract a library version out of it.
     */
    String extract(T input);
  }
}
