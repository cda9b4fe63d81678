package appcore;

import android.util.Log;

import com.example.starappsbluetothapplication.activities.MySplashActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.Fb;

import X2.h;
import X2.t_2;

/**
 * kind 25: the remote-config fetch step that drops the fetched container (continues with an empty
 * result); kind 26: receives the onboarding native ad and keeps it for the onboarding ad page.
 */
public final class IntCallback implements h, NativeAd.OnNativeAdLoadedListener {
    public IntCallback(int kind) {
    }

    @Override
    public t_2 u(Object result) {
        return L2.h.p(null);
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        Log.d("NativeAd", "Onboarding native ad received");
        MySplashActivity.interstitialAd = (Fb) ad;
    }
}
