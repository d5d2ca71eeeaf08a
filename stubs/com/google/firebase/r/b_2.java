// Stand-in for Firebase's Provider.
package com.google.firebase.r;

public interface b_2<T> {
    T get();
}
