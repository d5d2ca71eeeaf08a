// Stand-in for the support library's lifecycle event annotation (OnLifecycleEvent).
package androidx.lifecycle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface q {
    e_2.b_2 value();
}
