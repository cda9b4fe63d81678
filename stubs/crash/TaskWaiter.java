// Stands in for Crashlytics' Utils.awaitEvenIfOnMainThread (the stand-in tasks are already done).
package crash;

import java.util.concurrent.TimeoutException;

import tasks.TaskResult;

public final class TaskWaiter {
    private TaskWaiter() {
    }

    public static Object await(TaskResult task) throws TimeoutException, Exception {
        if (task.getError() != null) {
            throw task.getError();
        }
        return null;
    }
}
