// Stand-in for Firebase's component factory.
package com.google.firebase.components;

public interface p<T> {
    T a(o container);
}
