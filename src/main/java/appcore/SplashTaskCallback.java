/*
 * One class serves two callbacks of the splash flow: as a task continuation it turns any result
 * into an already-finished task holding null, and as a native-ad listener it stores the loaded ad
 * in MySplashActivity.nativeAd.
 */
package appcore;

import android.util.Log;

import com.example.starappsbluetothapplication.activities.MySplashActivity;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.Fb;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * kind 25: the remote-config fetch step that drops the fetched container (continues with an empty
 * result); kind 26: receives the onboarding native ad and keeps it for the onboarding ad page.
 */
public final class SplashTaskCallback implements SuccessContinuation, NativeAd.OnNativeAdLoadedListener {
    public SplashTaskCallback(int kind) {
    }

    @Override
    public Task then(Object result) {
        return Tasks.forResult(null);
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        Log.d("NativeAd", "Onboarding native ad received");
        // The field is static, so the ad stays reachable after this listener is gone.
        MySplashActivity.nativeAd = (Fb) ad;
    }
}
