package com.google.firebase.t;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.Dependency;

/**
 * A helper class which helps you register and compose the library version component.
 */
public class h {

  /**
   * Registers a component providing g with a fixed version string and no dependencies.
   */
  public static Component<?> a(
      String libraryName, String version) {
    return Component.intoSet(g.a(libraryName, version), g.class);
  }

  /**
   * Creates a component that retrieves library version name that depends on the context.
   *
   * @see a_2
   */
  public static Component<?> b(
      String libraryName, a_2<Context> versionExtractor) {
    // The version is read from Context when the container builds the component, so Context is
    // declared as a dependency.
    return Component.intoSetBuilder(g.class)
        .add(Dependency.required(Context.class))
        .factory(
            container ->
                g.a(
                    libraryName, versionExtractor.a(container.get(Context.class))))
        .build();
  }

  /**
   * An interface that extracts a library version
   */
  public interface a_2<T> {

    /**
     * Takes a given instance of <T> and tries to extract a library version out of it.
     */
    String a(T input);
  }
}
