// Stand-in for Play Core's remote-call runnable: runs the request.
package z3;

import X2.i;
import y3.d_2;

public final class g_2 implements Runnable {
    private final d_2 request;

    public g_2(j_2 connection, i result, i callback, d_2 request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.run();
    }
}
