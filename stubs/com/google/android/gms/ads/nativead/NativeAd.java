// Stand-in for Google Mobile Ads' NativeAd (never loaded here: every load ends in "no fill").
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }
}
