// Stand-in for Google Mobile Ads' banner AdView load: every load ends in "no fill".
package adsclient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import b2.c_2;
import b2.k_2;

public final class BannerLoader {
    private BannerLoader() {}

    public static void load(Context context, c_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.b(k_2.noFill()));
    }
}
