// Stand-in for the support library's ProcessLifecycleOwner: ON_START when the first started activity of
// the application starts, sent to each observer through lifecycle-common.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class ProcessLifecycleOwner implements LifecycleOwner, Application.ActivityLifecycleCallbacks {
    private static ProcessLifecycleOwner instance;
    private final Application application;
    private final List<LifecycleObserver> observers = new ArrayList<>();
    private int started;
    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public void addObserver(LifecycleObserver observer) {
            // Unlike the library, an observer added while started gets no catch-up ON_CREATE or
            // ON_START.
            observers.add(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return started > 0 ? State.STARTED : State.CREATED;
        }
    };

    private ProcessLifecycleOwner(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public static synchronized ProcessLifecycleOwner get() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) instance = new ProcessLifecycleOwner(application);
        return instance;
    }

    @Override
    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ > 0) return;
        for (LifecycleObserver observer : new ArrayList<>(observers)) {
            Lifecycling.lifecycleEventObserver(observer).onStateChanged(this, Lifecycle.Event.ON_START);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // No ON_STOP is sent here, unlike the library, which sends it shortly after the last
        // activity stops.
        started--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
