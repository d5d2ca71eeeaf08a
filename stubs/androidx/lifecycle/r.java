// Stand-in for the support library's process lifecycle (ProcessLifecycleOwner): ON_START when the
// first started activity of the application starts.
package androidx.lifecycle;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;

public class r implements Application.ActivityLifecycleCallbacks {
    private static r instance;
    private final Application application;
    private final e_2 lifecycle = new e_2();
    private int started;

    private r(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    public static synchronized r k() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) instance = new r(application);
        return instance;
    }

    public e_2 b() {
        return lifecycle;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ > 0) return;
        try {
            lifecycle.send(e_2.b_2.ON_START);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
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
