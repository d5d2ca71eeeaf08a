// Stand-in for Firebase's component: its dependencies and the factory that builds it from a container.
package com.google.firebase.components;

import java.util.ArrayList;
import java.util.List;

public final class n<T> {
    private final List<v> dependencies;
    private final p<T> factory;

    private n(List<v> dependencies, p<T> factory) {
        this.dependencies = dependencies;
        this.factory = factory;
    }

    @SafeVarargs
    public static <T> a<T> d(Class<T> type, Class<? super T>... more) {
        return new a<>();
    }

    public static <T> a<T> k(Class<T> type) {
        return new a<>();
    }

    public static <T> n<T> j(T value, Class<T> type) {
        return k(type).f(container -> value).d();
    }

    public List<v> e() {
        return dependencies;
    }

    public p<T> h() {
        return factory;
    }

    public static final class a<T> {
        private final List<v> dependencies = new ArrayList<>();
        private p<T> factory;

        public a<T> b(v dependency) {
            dependencies.add(dependency);
            return this;
        }

        public a<T> f(p<T> factory) {
            this.factory = factory;
            return this;
        }

        public n<T> d() {
            return new n<>(dependencies, factory);
        }
    }
}
