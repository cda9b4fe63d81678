// Stand-in for Google Mobile Ads' logger (R8 name m2.i: k = error).
package m2;

import android.util.Log;

public final class i {
    private i() {}

    public static void k(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
