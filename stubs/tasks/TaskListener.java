// Stand-in for Play services Tasks' completion-listener holder: runs an OnCompleteListener on an executor.
package tasks;

import java.util.concurrent.Executor;

import X2.d_2;
import X2.t_2;

public class TaskListener {
    public final Executor executor;
    public final d_2 listener;

    public TaskListener(Executor executor, d_2 listener) {
        this.executor = executor;
        this.listener = listener;
    }

    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public void dispatch(t_2 task) {
        if (cancelled) return;
        executor.execute(() -> {
            if (!cancelled) listener.b(task);
        });
    }
}
