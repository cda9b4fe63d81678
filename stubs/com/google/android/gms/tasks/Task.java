// Stand-in for Play services Tasks' Task: a plain in-process task that completes once.
package com.google.android.gms.tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import tasks.MainThreadExecutor;
import tasks.TaskListener;

public class Task {
    private boolean complete;
    private Object result;
    private Exception exception;
    /** Completion listeners; each runs once, when the task is (or already was) complete. */
    public final List<TaskListener> listeners = new ArrayList<>();

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized Object getResult() {
        // Incomplete gives null here and failure IllegalStateException; Play's Task throws
        // IllegalStateException and RuntimeExecutionException for these.
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    public synchronized Exception getException() {
        return exception;
    }

    /** The listener runs on the main thread. */
    public Task addOnCompleteListener(OnCompleteListener listener) {
        synchronized (this) {
            listeners.add(new TaskListener(MainThreadExecutor.instance, listener));
        }
        notifyIfComplete();
        return this;
    }

    public boolean setResult(Object value) {
        synchronized (this) {
            if (complete) return false;
            complete = true;
            result = value;
        }
        notifyIfComplete();
        return true;
    }

    public boolean setException(Exception e) {
        synchronized (this) {
            if (complete) return false;
            complete = true;
            exception = e;
        }
        notifyIfComplete();
        return true;
    }

    /** Runs every waiting listener once the task is complete. */
    public void notifyIfComplete() {
        List<TaskListener> ready;
        synchronized (this) {
            if (!complete || listeners.isEmpty()) return;
            ready = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (TaskListener listener : ready) {
            listener.dispatch(this);
        }
    }

    /** continueWithTask: the continuation gets this task and may return a task or a value. */
    public Task continueWithTask(Executor executor, Continuation continuation) {
        Task next = new Task();
        synchronized (this) {
            listeners.add(new TaskListener(executor, task -> {
                try {
                    // A null from the continuation completes next with null; Play's Task fails it
                    // with NullPointerException.
                    next.follow(continuation.then(task));
                } catch (Exception e) {
                    next.setException(e);
                }
            }));
        }
        notifyIfComplete();
        return next;
    }

    /** onSuccessTask: runs only after success; a failure passes on unchanged. */
    public Task onSuccessTask(Executor executor, SuccessContinuation continuation) {
        Task next = new Task();
        synchronized (this) {
            listeners.add(new TaskListener(executor, task -> {
                if (!task.isSuccessful()) {
                    next.setException(task.getException());
                    return;
                }
                try {
                    next.follow(continuation.then(task.getResult()));
                } catch (Exception e) {
                    next.setException(e);
                }
            }));
        }
        notifyIfComplete();
        return next;
    }

    private void follow(Object value) {
        if (value instanceof Task) {
            Task source = (Task) value;
            synchronized (source) {
                source.listeners.add(new TaskListener(Runnable::run, task -> {
                    if (task.isSuccessful()) setResult(task.getResult());
                    else setException(task.getException());
                }));
            }
            source.notifyIfComplete();
        } else {
            setResult(value);
        }
    }
}
