// Stand-in for Play services Tasks.call: runs the work on the executor and returns its task.
package scheduler;

import java.util.concurrent.Executor;

import com.google.android.gms.tasks.Task;

public final class ConfigScheduler {
    private ConfigScheduler() {}

    public static Task run(Executor executor, Runnable work) {
        Task task = new Task();
        executor.execute(() -> {
            try {
                work.run();
                task.setResult(null);
            } catch (Exception e) {
                task.setException(e);
            }
        });
        return task;
    }
}
