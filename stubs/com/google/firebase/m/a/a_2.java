// Stand-in for Firebase's background-executor qualifier.
package com.google.firebase.m.a;

public @interface a_2 {
}
