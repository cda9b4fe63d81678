package app.ads;

import kotlin.jvm.internal.Intrinsics;

import android.util.Log;

import b2.k_2;

import app.ui3.InterstitialAds;

import n2.a_2;
import n2.b_2;

public final class InterstitialLoadCallback extends b_2 {
    /**
     * Keeps the loaded ad in the shared field and clears isRequesting.
     */
    @Override
    public final void c(Object obj) {
        Intrinsics.checkNotNullParameter((a_2) obj, "interstitialAd");
        InterstitialAds.interstitialAd = (a_2) obj;

        Log.i("iaminadr", "onAdLoaded");
        InterstitialAds.isRequesting = false;
    }

    @Override
    public final void b(k_2 loadAdError) {
        Log.i("iaminad", (String) loadAdError.c);
        InterstitialAds.interstitialAd = null;
        InterstitialAds.isRequesting = false;
    }
}
