// Stand-in for Play services' LifecycleFragmentImpl: a headless fragment that keeps per-activity callbacks.
package lifecycle;

import android.app.Activity;
import android.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import tasks.TaskOnStopCallback;

public class LifecycleFragment extends Fragment {
    public static final Map<Activity, WeakReference<?>> activityFragments = new WeakHashMap<>();
    private final Map<String, Object> callbacks = new HashMap<>();

    public LifecycleFragment() {
    }

    public synchronized Object getCallbackOrNull(Class<?> type, String key) {
        Object callback = callbacks.get(key);
        return type.isInstance(callback) ? callback : null;
    }

    public synchronized void addCallback(String key, Object callback) {
        callbacks.put(key, callback);
    }

    @Override
    public void onStop() {
        super.onStop();
        Object callback;
        synchronized (this) {
            // Only the callback under this key hears onStop; Play services' fragment passes each
            // lifecycle step to every stored callback.
            callback = callbacks.get("TaskOnStopCallback");
        }
        if (callback instanceof TaskOnStopCallback) {
            ((TaskOnStopCallback) callback).onStop();
        }
    }
}
