// Stands in for Play services Tasks' Task as the AppSet and Crashlytics code read it (success, cancelled, error).
package tasks;

public class TaskResult {
    public boolean canceled;
    private final Exception error;

    public TaskResult(Exception error) {
        this.error = error;
    }

    public boolean isSuccessful() {
        return !canceled && error == null;
    }

    public Exception getError() {
        return error;
    }
}
