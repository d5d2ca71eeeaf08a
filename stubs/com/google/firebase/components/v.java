// Stand-in for Firebase's component dependency: a qualified type and how it is asked for.
package com.google.firebase.components;

public record v(f0<?> type, String kind) {
    public static v k(Class<?> type) {
        return j(f0.a(null, type));
    }

    public static v m(Class<?> type) {
        return new v(f0.a(null, type), "set");
    }

    public static v l(Class<?> type) {
        return new v(f0.a(null, type), "provider");
    }

    public static v j(f0<?> type) {
        return new v(type, "required");
    }
}
