// Stands in for the inlined SDK's direct executor (kind 1): runs each task on the calling thread.
package app.concurrent;

import java.util.concurrent.Executor;

public final class TaskExecutor implements Executor {
    public TaskExecutor(int kind) {
    }

    @Override
    public void execute(Runnable task) {
        task.run();
    }
}
