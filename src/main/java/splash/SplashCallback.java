/*
 * Receives two asynchronous results for the splash activity, which it holds. When consent
 * gathering ends, the ads SDK starts only if consent allows ads. When the remote-config fetch
 * ends, the values are copied into the preferences.
 */
package splash;

import android.util.Log;

import com.example.starappsbluetothapplication.activities.MySplashActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import consentinfo.ConsentManager;
import consentinfo.FormError;
import consentinfo.OnConsentFormDismissedListener;
import holder.ResultHolder;

/**
 * The splash screen's callback for two things: the end of consent gathering (after the consent
 * form, or after a failed consent request) starts the ads SDK when ads may be requested, and the
 * end of the remote-config fetch copies the values into the preferences.
 */
public final class SplashCallback implements OnConsentFormDismissedListener, OnCompleteListener {
    public final MySplashActivity activity;

    public SplashCallback(MySplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormDismissed(FormError error) {
        // A null error means the form closed normally. A non-null error is only logged, so the ads
        // check below still runs after a consent failure.
        if (error != null) {
            Log.w("ConsentManager", error.getErrorCode() + ": " + error.getMessage());
        }
        // The consent state is read from the shared ResultHolder.instance and cast to
        // ConsentManager; if ads may not be requested, the SDK is never started from here.
        if (((ConsentManager) ResultHolder.instance.consent).canRequestAds()) {
            activity.initializeMobileAdsSdk();
        }
    }

    @Override
    public void onComplete(Task task) {
        if (task.isSuccessful()) {
            Log.d("FirebaseConfig", "Config params updated: " + task.getResult());
        } else {
            Log.w("FirebaseConfig", "Fetch failed", task.getException());
        }
        // Runs after a successful fetch and after a failed one, so the preferences are always
        // synced once the fetch has ended.
        activity.syncRemoteConfigToPrefs();
    }
}
