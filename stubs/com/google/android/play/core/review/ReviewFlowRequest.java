// Stand-in for Play Core's requestReviewFlow call: the flow completes without a review card (a no-op ReviewInfo).
package com.google.android.play.core.review;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ReviewFlowRequest implements Runnable {
    private final TaskCompletionSource result;

    public ReviewFlowRequest(ReviewService service, TaskCompletionSource result, TaskCompletionSource callback) {
        this.result = result;
    }

    @Override
    public void run() {
        result.setResult(new ReviewInfo(null, true));
    }
}
