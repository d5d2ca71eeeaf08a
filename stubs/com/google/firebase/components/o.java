// Stand-in for Firebase's component container: what a component's factory is given.
package com.google.firebase.components;

import com.google.firebase.r.b_2;

import java.util.Set;

public interface o {
    <T> T a(Class<T> type);

    <T> Set<T> g(Class<T> type);

    <T> b_2<T> c(Class<T> type);

    <T> T f(f0<T> type);
}
