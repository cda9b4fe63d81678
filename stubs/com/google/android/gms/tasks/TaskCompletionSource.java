// Stand-in for Play services Tasks' TaskCompletionSource.
package com.google.android.gms.tasks;

public class TaskCompletionSource {
    private final Task task = new Task();

    public Task getTask() {
        return task;
    }

    public void setResult(Object result) {
        // Repeat calls are ignored here; Play throws.
        task.setResult(result);
    }

}
