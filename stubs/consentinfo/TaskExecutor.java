// Stand-in for UMP's request executor: runs the request on the main looper, after the caller returns.
package consentinfo;

import android.os.Handler;
import android.os.Looper;

public final class TaskExecutor {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void execute(Runnable task) {
        handler.post(task);
    }
}
