// Stands in for Play services' Tasks.forException.
package taskutil;

import tasks.TaskResult;

public final class TaskResults {
    private TaskResults() {
    }

    public static TaskResult failure(Exception error) {
        return new TaskResult(error);
    }
}
