// Stand-in for Google Mobile Ads' banner AdView load: every load ends in "no fill".
package adsclient;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerLoader {
    private BannerLoader() {}

    public static void load(Context context, AdListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailedToLoad(LoadAdError.noFill()));
    }
}
