// Stand-in for Firebase's qualified type: a type, with the annotation that qualifies it or none.
package com.google.firebase.components;

import java.lang.annotation.Annotation;

public record f0<T>(Class<? extends Annotation> qualifier, Class<T> type) {
    public static <T> f0<T> a(Class<? extends Annotation> qualifier, Class<T> type) {
        return new f0<>(qualifier, type);
    }
}
