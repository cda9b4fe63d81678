// Stand-in for Play Core's requestReviewFlow call: the flow completes without a review card (a no-op ReviewInfo).
package y3;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class d_2 implements Runnable {
    private final TaskCompletionSource result;

    public d_2(f_2 service, TaskCompletionSource result, TaskCompletionSource callback) {
        this.result = result;
    }

    @Override
    public void run() {
        result.setResult(new b_2(null, true));
    }
}
