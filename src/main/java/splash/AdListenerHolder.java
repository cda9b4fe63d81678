package splash;

import android.util.Log;

import b2.c_2;
import b2.k_2;

/**
 * Listener of the onboarding native-ad load; it only logs, the onboarding page shows whatever ad
 * arrived.
 */
public final class AdListenerHolder extends c_2 {
    @Override
    public void j() {
        Log.d("NativeAd", "Onboarding native ad loaded");
    }

    @Override
    public void b(k_2 loadAdError) {
        Log.e("NativeAd", "Onboarding native ad failed to load: " + loadAdError.c);
    }
}
