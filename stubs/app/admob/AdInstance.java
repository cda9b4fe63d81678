// Stand-in for Google Mobile Ads' InterstitialAd: every load ends in "no fill", so no ad is ever shown.
package app.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.callback.CallbackWrapper;
import b2.k_2;
import n2.b_2;

public abstract class AdInstance {
    public static void load(Context context, String adUnitId, CallbackWrapper request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.b(k_2.noFill()));
    }

    /** show */
    public abstract void b(Activity activity);
}
