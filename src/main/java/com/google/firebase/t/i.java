package com.google.firebase.t;

/**
 * Publishes the user agent of the libraries in use.
 */
public interface i {
  String a();
}
