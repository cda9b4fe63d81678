// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (AndroidX lifecycle-process): the app's lifecycle
// as a whole, RESUMED while one of its activities is resumed, STARTED while one is started, else CREATED.
// It counts activities through the Application's activity callbacks from the first get() on; that first
// call is taken to come from the screen in front (started and resumed), as the app's callers do.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public final class ProcessLifecycleOwner {
    private static ProcessLifecycleOwner instance;

    private int started;
    private int resumed;
    private final Lifecycle lifecycle = new Lifecycle() {
        @Override
        public State getCurrentState() {
            if (resumed > 0) return State.RESUMED;
            if (started > 0) return State.STARTED;
            return State.CREATED;
        }
    };

    private ProcessLifecycleOwner() {
    }

    public static synchronized ProcessLifecycleOwner get() {
        if (instance == null) {
            instance = new ProcessLifecycleOwner();
            instance.attach();
        }
        return instance;
    }

    public Lifecycle getLifecycle() {
        return lifecycle;
    }

    private void attach() {
        Application app = currentApplication();
        if (app == null) {
            return;
        }
        started = 1;
        resumed = 1;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                started++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumed++;
            }

            @Override
            public void onActivityPaused(Activity activity) {
                // Counts drop at once in this stub; AndroidX delays the process-wide pause and
                // stop by about 700 ms, so a configuration change does not report them.
                resumed = Math.max(0, resumed - 1);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                started = Math.max(0, started - 1);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
