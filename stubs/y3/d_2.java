// Stand-in for Play Core's requestReviewFlow call: the flow completes without a review card (a no-op ReviewInfo).
package y3;

import X2.i;

public final class d_2 implements Runnable {
    private final i result;

    public d_2(f_2 service, i result, i callback) {
        this.result = result;
    }

    @Override
    public void run() {
        result.b(new b_2(null, true));
    }
}
