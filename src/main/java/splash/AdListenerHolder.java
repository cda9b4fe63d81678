/*
 * Logs how the onboarding native-ad load ended, under the tag NativeAd: success at debug level,
 * failure at error level with the LoadAdError's message; nothing else changes.
 */
package splash;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listener of the onboarding native-ad load; it only logs, the onboarding page shows whatever ad
 * arrived.
 */
public final class AdListenerHolder extends AdListener {
    @Override
    public void onAdLoaded() {
        Log.d("NativeAd", "Onboarding native ad loaded");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.e("NativeAd", "Onboarding native ad failed to load: " + loadAdError.getMessage());
    }
}
