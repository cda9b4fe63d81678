// Stands in for Crashlytics' CrashlyticsController (worker = its background worker).
package crash;

import java.util.concurrent.Callable;

import tasks.TaskResult;

public class CrashController {
    public final Worker worker = new Worker();

    /** Runs submitted work at once and keeps its outcome. */
    public static class Worker {
        /**
         * Runs the work on the calling thread; Crashlytics' worker queues it on a background
         * executor.
         */
        public TaskResult submit(Callable<?> work) {
            try {
                work.call();
                return new TaskResult(null);
            } catch (Exception e) {
                return new TaskResult(e);
            }
        }
    }
}
