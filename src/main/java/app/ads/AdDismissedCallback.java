package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.FullScreenContentCallback;

import app.ui3.InterstitialAds;

public final class AdDismissedCallback extends FullScreenContentCallback {

    public final InterstitialAds adHelper;
    public final Intent intent;

    public AdDismissedCallback(InterstitialAds adHelper, Intent intent) {
        this.adHelper = adHelper;
        this.intent = intent;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        Log.d("TAG", "The ad was dismissed.");
        // The dismissed ad is cleared so the same instance is not reused.
        InterstitialAds.interstitialAd = null;
        LoadingDialog loadingDialog = (LoadingDialog) this.adHelper.state;
        if (loadingDialog != null) {
            boolean shouldDismissDialog = false;
            // The dialog is dismissed only while it is showing.
            if (loadingDialog.isShowing()) {
                Activity host = (Activity) this.adHelper.owner;
                // Only dismiss while the hosting activity is still alive
                if (host != null) {
                    shouldDismissDialog = !host.isDestroyed();
                }
            }

            if (shouldDismissDialog) {
                loadingDialog.dismiss();
            }
        }

        // The next activity starts before the current one finishes. adHelper.owner is read again
        // before each step, and a null owner skips that step.
        Activity activity = (Activity) this.adHelper.owner;
        if (activity != null) {
            activity.startActivity(intent);
        }

        activity = (Activity) this.adHelper.owner;
        if (activity != null) {
            activity.finish();
        }

    }
}
