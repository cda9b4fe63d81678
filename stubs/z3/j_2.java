// Stand-in for Play Core's service connection (R8 name z3.j_2): requests run on the main thread.
package z3;

import android.os.Handler;
import android.os.Looper;

public final class j_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public Handler a() {
        return handler;
    }
}
