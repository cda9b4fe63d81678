/*
 * Records the outcome of an interstitial ad request in the static fields of InterstitialAds. A
 * loaded ad is stored, a failure clears the stored ad, and both outcomes reset isRequesting to
 * false.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ui3.InterstitialAds;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        // A null ad is rejected here, before any shared state changes.
        Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
        InterstitialAds.interstitialAd = interstitialAd;

        Log.i("iaminadr", "onAdLoaded");
        InterstitialAds.isRequesting = false;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.i("iaminad", loadAdError.getMessage());
        InterstitialAds.interstitialAd = null;
        InterstitialAds.isRequesting = false;
    }
}
