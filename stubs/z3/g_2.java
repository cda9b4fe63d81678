// Stand-in for Play Core's remote-call runnable: runs the request.
package z3;

import com.google.android.gms.tasks.TaskCompletionSource;
import y3.d_2;

public final class g_2 implements Runnable {
    private final d_2 request;

    public g_2(j_2 connection, TaskCompletionSource result, TaskCompletionSource callback, d_2 request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.run();
    }
}
