// Stand-in for Play services Tasks' completion-listener holder: runs an OnCompleteListener on an executor.
package tasks;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class TaskListener {
    public final Executor executor;
    public final OnCompleteListener listener;

    public TaskListener(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public void dispatch(Task task) {
        if (cancelled) return;
        executor.execute(() -> {
            if (!cancelled) listener.onComplete(task);
        });
    }
}
