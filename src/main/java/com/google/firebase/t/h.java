package com.google.firebase.t;

import android.content.Context;

import com.google.firebase.components.n;
import com.google.firebase.components.v;

/**
 * A helper class which helps you register and compose the library version component.
 */
public class h {

  /**
   * Registers a component providing g with a fixed version string and no dependencies.
   */
  public static n<?> a(
      String libraryName, String version) {
    return n.j(g.a(libraryName, version), g.class);
  }

  /**
   * Creates a component that retrieves library version name that depends on the context.
   *
   * @see a_2
   */
  public static n<?> b(
      String libraryName, a_2<Context> versionExtractor) {
    // The version is read from Context when the container builds the component, so Context is
    // declared as a dependency.
    return n.k(g.class)
        .b(v.k(Context.class))
        .f(
            container ->
                g.a(
                    libraryName, versionExtractor.a(container.a(Context.class))))
        .d();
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
