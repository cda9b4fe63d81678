// Stand-in for Google Mobile Ads' native-ad-loaded listener wrapper (R8 name q9).
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public final class q9 {
    public q9(NativeAd.OnNativeAdLoadedListener listener, int kind) {
    }
}
