package app.ui3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.internal.measurement.PreferencesHolder;

import java.util.ArrayList;

import com.example.starappsbluetothapplication.R;
import app.admob.AdInstance;
import app.ads.InterstitialLoadCallback;
import app.ads.LoadingDialog;
import app.callback.CallbackWrapper;
import app.params.AdParams;
import app.task.TaskRunnable;
import app.versions.WrappedDelegate;

/**
 * The loaded ad and the request flag are static, so every instance shares them. Each method reads
 * owner, data and state as a different type, so an instance works only with the methods that match
 * the constructor that built it.
 */
public final class InterstitialAds {
    public static AdInstance interstitialAd;
    /**
     * While true, no constructor starts another load.
     */
    public static boolean isRequesting;
    // Shared slots; what they hold depends on the constructor that built the instance
    public Object owner;
    public Object data;
    public Object state;

    public InterstitialAds(Context context, AdParams adParams) {
        this.state = context;
        owner = context.getPackageName();
        data = adParams.config;
    }

    /**
     * Copies the widget's two behaviours and its current size into the measure object held in
     * state. The measurer fills it in, and the results go back onto the widget. Returns false when
     * the measurer left i unset.
     */
    public boolean measureChild(int measureType, w.d_2 constraintWidget, z.f_2 measurer) {
        x.b_2 measure = (x.b_2) this.state;
        int[] dimensionBehaviors = constraintWidget.p0;
        measure.a = dimensionBehaviors[0];
        measure.b = dimensionBehaviors[1];
        measure.c = constraintWidget.q();
        measure.d = constraintWidget.k();
        measure.i = false;
        measure.j = measureType;
        int horizontalMatch = measure.a == 3 ? 1 : 0;
        int verticalMatch = measure.b == 3 ? 1 : 0;
        int horizontalRatio = (horizontalMatch != 0 && constraintWidget.W > 0.0f) ? 1 : 0;
        int verticalRatio = (verticalMatch != 0 && constraintWidget.W > 0.0f) ? 1 : 0;
        int[] matchDefaults = constraintWidget.t;
        boolean result = true;
        // When an axis has behaviour 3, W is positive and that axis's default is 4, the behaviour
        // is replaced by 1 before measuring.
        if (horizontalRatio != 0 && matchDefaults[0] == 4) {
            measure.a = 1;
        }
        if (verticalRatio != 0 && matchDefaults[1] == 4) {
            measure.b = 1;
        }
        measurer.b(constraintWidget, measure);
        constraintWidget.O(measure.e);
        constraintWidget.L(measure.f);
        constraintWidget.E = measure.h;
        constraintWidget.I(measure.g);
        // Cleared so the shared measure object does not carry this call's type into the next call.
        measure.j = 0;
        if (!measure.i) {
            result = false;
        }
        return result;
    }

    /**
     * Launches the intent directly and counts the skip until appCounterValue reaches
     * serverCounterValue. Only then does it show a loading dialog and run the delayed task
     * instead.
     */
    public void showInterstitialOrLaunch(Intent intent, boolean allowAd) {
        AdInstance ad = interstitialAd;
        Activity activity = (Activity) this.owner;
        PreferencesHolder prefsData = (PreferencesHolder) this.data;
        boolean isResumed;
        // Example: app 2 and server 3 skip the ad and store 3. The next call with 3 and 3 takes
        // the ad branch. That branch leaves the counter unchanged.
        if (ad == null || !allowAd || ((SharedPreferences) prefsData.first).getInt("appCounterValue", 0)
                < ((SharedPreferences) prefsData.first).getInt("serverCounterValue", 0)) {
            Log.d("AdCounter", "Skipping Interstitial Ad, launching intent");
            int appCounterValue = ((SharedPreferences) prefsData.first).getInt("appCounterValue", 0) + 1;
            SharedPreferences.Editor editor = (SharedPreferences.Editor) prefsData.second;
            editor.putInt("appCounterValue", appCounterValue);
            editor.apply();
            if (activity != null) {
                activity.startActivity(intent);
            }
            if (activity != null) {
                activity.finish();
            }
        } else {
            Log.d("AdCounter", "Showing Interstitial Ad");
            // When the process is below RESUMED, nothing else happens and the intent is not
            // launched.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                isResumed = true;
            } else {
                isResumed = false;
            }
            if (isResumed) {
                try {
                    // Any earlier dialog is dismissed so only one stays on screen. If showing
                    // fails, the method returns without scheduling the task.
                    Dialog dialog = (LoadingDialog) this.state;
                    if (dialog != null && dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Dialog dialog2 = new LoadingDialog(activity, R.style.MyAlertDialogTheme);
                    this.state = dialog2;
                    dialog2.show();
                } catch (Exception e) {
                    return;
                }
                // Task 10 gets this instance and the intent after 1.5 seconds.
                new Handler().postDelayed(new TaskRunnable(10, this, intent), 1500L);
                Log.i("iaminor", "Activity Live");
            } else {
                Log.i("iaminor", "Activity Dead");
            }
        }
    }

    /**
     * b0 and c0 are zeroed while O and L apply the new size, then restored with a floor of zero.
     * For example, a saved -5 becomes 0 and a saved 12 stays 12.
     */
    public void layoutContainer(w.e_2 constraintWidgetContainer, int mode, int width, int height) {
        constraintWidgetContainer.getClass();
        int savedB0 = constraintWidgetContainer.b0;
        int savedC0 = constraintWidgetContainer.c0;
        constraintWidgetContainer.b0 = 0;
        constraintWidgetContainer.c0 = 0;
        constraintWidgetContainer.O(width);
        constraintWidgetContainer.L(height);
        if (savedB0 < 0) {
            constraintWidgetContainer.b0 = 0;
        } else {
            constraintWidgetContainer.b0 = savedB0;
        }
        if (savedC0 < 0) {
            constraintWidgetContainer.c0 = 0;
        } else {
            constraintWidgetContainer.c0 = savedC0;
        }
        // data must hold the container whose t0 takes the mode before U runs.
        w.e_2 target = (w.e_2) this.data;
        target.t0 = mode;
        target.U();
    }

    /**
     * Rebuilds the list held in owner from the children with behaviour 3 on either axis, then sets
     * the container's s0.a flag.
     */
    public void collectWrapChildren(w.e_2 constraintWidgetContainer) {
        ArrayList wrapChildList = (ArrayList) this.owner;
        wrapChildList.clear();
        int size = constraintWidgetContainer.q0.size();
        for (int i = 0; i < size; i++) {
            w.d_2 constraintWidget = (w.d_2) constraintWidgetContainer.q0.get(i);
            int[] dimensionBehaviors = constraintWidget.p0;
            if (dimensionBehaviors[0] == 3 || dimensionBehaviors[1] == 3) {
                wrapChildList.add(constraintWidget);
            }
        }
        constraintWidgetContainer.s0.a = true;
    }

    public InterstitialAds(Activity activity, PreferencesHolder sharedPrefsData_obj, boolean isFromSplash) {
        I4.f_2.e(sharedPrefsData_obj, "sharedPrefsData_obj");
        this.owner = activity;
        this.data = sharedPrefsData_obj;
        // Determine which ad ID to use based on isFromSplash parameter
        String adId;
        // isFromSplash chooses between the two ad unit strings.
        if (isFromSplash) {
            I4.f_2.b(activity);
            adId = activity.getString(R.string.addmob_interstitial_ad_id);
            I4.f_2.b(adId);
        } else {
            // Use ad ID 1 for other cases
            I4.f_2.b(activity);
            adId = activity.getString(R.string.ad_id_1);
            I4.f_2.b(adId);
        }

        Log.d("AdmobInterstitalAd", "Using Ad ID: " + adId + " (isFromSplash: " + isFromSplash + ")");

        // A load starts only when no ad is held, wholeAppInterstitial is on (default true) and no
        // request is pending.
        if (interstitialAd == null && ((SharedPreferences) sharedPrefsData_obj.first).getBoolean("wholeAppInterstitial", true) && !isRequesting) {
            // Set before the load call so a second construction cannot start a duplicate request.
            isRequesting = true;
            Log.i("iaminadr", "requestNewInterstitial enter");
            var callbackWrapper = new CallbackWrapper(new WrappedDelegate(15));
            I4.f_2.b(activity);
            AdInstance.load(activity, adId, callbackWrapper, new InterstitialLoadCallback());
        }
    }

    public InterstitialAds() {}
}
