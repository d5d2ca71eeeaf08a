// Stand-in for the support library's Lifecycle: calls each observer's methods annotated with an event.
package androidx.lifecycle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public enum b_2 { ON_START }

    private final List<h> observers = new ArrayList<>();

    public void a(h observer) {
        observers.add(observer);
    }

    void send(b_2 event) throws ReflectiveOperationException {
        for (h observer : new ArrayList<>(observers)) {
            for (Method method : observer.getClass().getMethods()) {
                q on = method.getAnnotation(q.class);
                if (on != null && on.value() == event) method.invoke(observer);
            }
        }
    }
}
