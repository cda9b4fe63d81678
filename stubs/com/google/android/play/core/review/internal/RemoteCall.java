// Stand-in for Play Core's remote-call runnable: runs the request.
package com.google.android.play.core.review.internal;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoteCall implements Runnable {
    private final Runnable request;

    public RemoteCall(PlayStoreConnection connection, TaskCompletionSource result, TaskCompletionSource callback, Runnable request) {
        this.request = request;
    }

    @Override
    public void run() {
        // The request runs bare, while Play Core's call passes an exception thrown by the request
        // to the result task.
        request.run();
    }
}
