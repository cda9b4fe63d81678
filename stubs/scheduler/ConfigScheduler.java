// Stand-in for Play services Tasks.call: runs the work on the executor and returns its task.
package scheduler;

import java.util.concurrent.Executor;

import X2.t_2;

public final class ConfigScheduler {
    private ConfigScheduler() {}

    public static t_2 run(Executor executor, Runnable work) {
        t_2 task = new t_2();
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
