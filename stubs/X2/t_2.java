// Stand-in for Play services Tasks' Task (R8 name X2.t_2): a plain in-process task that completes once.
package X2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import tasks.MainThreadExecutor;
import tasks.TaskListener;

public class t_2 {
    private boolean complete;
    private Object result;
    private Exception exception;
    /** Completion listeners; each runs once, when the task is (or already was) complete. */
    public final List<TaskListener> listeners = new ArrayList<>();

    /** isSuccessful */
    public synchronized boolean j() {
        return complete && exception == null;
    }

    /** getResult */
    public synchronized Object h() {
        if (exception != null) throw new IllegalStateException(exception);
        return result;
    }

    /** getException */
    public synchronized Exception g() {
        return exception;
    }

    /** addOnCompleteListener: the listener runs on the main thread. */
    public t_2 b(d_2 listener) {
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
    public t_2 continueWithTask(Executor executor, a_2 continuation) {
        t_2 next = new t_2();
        synchronized (this) {
            listeners.add(new TaskListener(executor, task -> {
                try {
                    next.follow(continuation.m(task));
                } catch (Exception e) {
                    next.setException(e);
                }
            }));
        }
        notifyIfComplete();
        return next;
    }

    /** onSuccessTask: runs only after success; a failure passes on unchanged. */
    public t_2 onSuccessTask(Executor executor, h continuation) {
        t_2 next = new t_2();
        synchronized (this) {
            listeners.add(new TaskListener(executor, task -> {
                if (!task.j()) {
                    next.setException(task.g());
                    return;
                }
                try {
                    next.follow(continuation.u(task.h()));
                } catch (Exception e) {
                    next.setException(e);
                }
            }));
        }
        notifyIfComplete();
        return next;
    }

    private void follow(Object value) {
        if (value instanceof t_2) {
            t_2 source = (t_2) value;
            synchronized (source) {
                source.listeners.add(new TaskListener(Runnable::run, task -> {
                    if (task.j()) setResult(task.h());
                    else setException(task.g());
                }));
            }
            source.notifyIfComplete();
        } else {
            setResult(value);
        }
    }
}
