// Stand-in for Play services Tasks' activity-scoped listener registry (clears listeners when the activity stops).
package tasks;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import lifecycle.LifecycleFragment;

public class TaskOnStopCallback {
    public final List<WeakReference<TaskListener>> listeners = new ArrayList<>();

    public TaskOnStopCallback(LifecycleFragment fragment) {
        fragment.addCallback("TaskOnStopCallback", this);
    }

    public void onStop() {
        synchronized (listeners) {
            for (WeakReference<TaskListener> ref : listeners) {
                TaskListener listener = ref.get();
                if (listener != null) listener.cancel();
            }
            listeners.clear();
        }
    }
}
