// Stand-in for a Google Mobile Ads native-ad loader: with the ad on, the load ends in "no fill", so
// the screen shows no ad.
package nativeads;

import android.app.Activity;
import android.util.Log;

public final class NativeAdLoader {
    public NativeAdLoader() {
    }

    public void loadNativeAd(Activity activity, boolean show) {
        // Only logs and requests nothing, unlike the Google Mobile Ads SDK loader, which fetches
        // an ad.
        Log.d("NativeAd", show ? "Native ad failed to load: No fill." : "Native ad disabled");
    }
}
