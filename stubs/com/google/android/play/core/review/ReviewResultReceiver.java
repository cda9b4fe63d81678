// Stand-in for Play Core's review-flow ResultReceiver: completes the launch task when the card closes.
package com.google.android.play.core.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewResultReceiver extends ResultReceiver {
    private final TaskCompletionSource result;

    public ReviewResultReceiver(Handler handler, TaskCompletionSource result) {
        super(handler);
        this.result = result;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        result.setResult(null);
    }
}
