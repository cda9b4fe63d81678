/*
 * Runs once the ads SDK reports it has initialized, and builds the splash interstitial helper only
 * while the splash activity is still alive.
 */
package splash;

import android.util.Log;

import com.example.starappsbluetothapplication.activities.MySplashActivity;

import adsclient.InitializationListener;
import adsclient.InitializationStatus;
import app.ui3.InterstitialAds;

/**
 * Called when the ads SDK has initialized: prepares the splash interstitial helper, which starts
 * loading the splash ad and later opens the next screen from the start button.
 */
public final class InitCallback implements InitializationListener {
    public final MySplashActivity activity;

    public InitCallback(MySplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitialized(InitializationStatus status) {
        Log.i("iaminad", "MobileAds initialized");
        // Initialization can end after the splash screen has already closed; in that case no
        // helper is built for a dead activity.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The helper gets the activity's shared preferences and the flag true; the activity keeps
        // it through setAdHelper so the start button can use it later.
        activity.setAdHelper(new InterstitialAds(activity, activity.sharedPreferences, true));
    }
}
