/*
 * Routes a failed consent-info update into SplashCallback.onConsentFormDismissed, the same method
 * a dismissed form reaches, with the error attached; a warning goes to logcat under tag
 * ConsentManager first.
 */
package actions;

import android.util.Log;

import consentinfo.FormError;
import consentinfo.OnConsentInfoUpdateFailureListener;
import splash.SplashCallback;

/**
 * Failure listener of the splash consent request: logs the error and hands it to the splash
 * callback, which ends consent gathering with it.
 */
public final class ConsentFailureListener implements OnConsentInfoUpdateFailureListener {
    public final SplashCallback callback;

    public ConsentFailureListener(SplashCallback callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        Log.w("ConsentManager", "Consent info update failed: " + error.getMessage());
        callback.onConsentFormDismissed(error);
    }
}
