// Stand-in for Google Mobile Ads' InterstitialAd: every load ends in "no fill", so no ad is ever shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

import app.callback.CallbackWrapper;

public abstract class InterstitialAd {
    public static void load(Context context, String adUnitId, CallbackWrapper request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
    }

    public abstract void show(Activity activity);
}
