/*
 * Keeps a process-wide cached interstitial ad and an in-flight load flag, plus three untyped slots
 * (owner, data, state) whose contents depend on the constructor used. The Activity constructor
 * starts at most one load while no ad is cached. showInterstitialOrLaunch later either counts a
 * skip and launches the next intent, or shows a loading dialog and posts delayed work. The
 * constraint-layout helpers cast the same slots to layout types, so each method needs its slots
 * filled with matching objects before it is called.
 */
package app.ui3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import kotlin.jvm.internal.Intrinsics;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.internal.measurement.PreferencesHolder;

import java.util.ArrayList;

import com.example.starappsbluetothapplication.R;
import app.ads.InterstitialLoadCallback;
import app.ads.LoadingDialog;
import app.callback.CallbackWrapper;
import app.params.AdParams;
import app.task.TaskRunnable;
import app.versions.WrappedDelegate;

public final class InterstitialAds {
    /**
     * Static, so every instance sees the same ad. The constructor loads only while this is null.
     */
    public static InterstitialAd interstitialAd;
    /**
     * Set before InterstitialAd.load, so constructors called during a load do not start another.
     */
    public static boolean isRequesting;
    // Shared slots; what they hold depends on the constructor that built the instance
    public Object owner;
    public Object data;
    public Object state;

    /**
     * Fills state with the context, owner with its package name and data with the params' config.
     */
    public InterstitialAds(Context context, AdParams adParams) {
        this.state = context;
        owner = context.getPackageName();
        data = adParams.config;
    }

    /**
     * Copies the widget's two behaviours and its current size into the measure object held in
     * state. The measurer fills it in, and the results go back onto the widget. Returns false when
     * the measurer left measuredNeedsSolverPass unset.
     */
    public boolean measureChild(int measureType, ConstraintWidget constraintWidget, BasicMeasure.Measurer measurer) {
        // state must hold a BasicMeasure.Measure, otherwise the cast throws ClassCastException.
        BasicMeasure.Measure measure = (BasicMeasure.Measure) this.state;
        int[] dimensionBehaviors = constraintWidget.mListDimensionBehaviors;
        measure.horizontalBehavior = dimensionBehaviors[0];
        measure.verticalBehavior = dimensionBehaviors[1];
        measure.horizontalDimension = constraintWidget.getWidth();
        measure.verticalDimension = constraintWidget.getHeight();
        measure.measuredNeedsSolverPass = false;
        measure.measureStrategy = measureType;
        int horizontalMatch = measure.horizontalBehavior == 3 ? 1 : 0;
        int verticalMatch = measure.verticalBehavior == 3 ? 1 : 0;
        // Example: horizontal behaviour 3, ratio 1.5 and default 4 give horizontalRatio 1, and the
        // horizontal behaviour becomes 1 below. With ratio 0 the behaviour stays 3.
        int horizontalRatio = (horizontalMatch != 0 && constraintWidget.mDimensionRatio > 0.0f) ? 1 : 0;
        int verticalRatio = (verticalMatch != 0 && constraintWidget.mDimensionRatio > 0.0f) ? 1 : 0;
        int[] matchDefaults = constraintWidget.mResolvedMatchConstraintDefault;
        boolean result = true;
        // When an axis has behaviour 3, the ratio is positive and its default is 4, the behaviour
        // is replaced by 1 before measuring.
        if (horizontalRatio != 0 && matchDefaults[0] == 4) {
            measure.horizontalBehavior = 1;
        }
        if (verticalRatio != 0 && matchDefaults[1] == 4) {
            measure.verticalBehavior = 1;
        }
        measurer.measure(constraintWidget, measure);
        constraintWidget.setWidth(measure.measuredWidth);
        constraintWidget.setHeight(measure.measuredHeight);
        constraintWidget.mHasBaseline = measure.measuredHasBaseline;
        constraintWidget.setBaselineDistance(measure.measuredBaseline);
        // Resets the strategy on the shared Measure so the value does not linger after this call.
        measure.measureStrategy = 0;
        if (!measure.measuredNeedsSolverPass) {
            result = false;
        }
        return result;
    }

    /**
     * Skips the ad when none is cached, when allowAd is false, or when the app counter is below
     * the server counter. Example: app 2 and server 3 skip and store 3; the next call sees 3 < 3
     * is false and, with an ad and allowAd, takes the ad branch.
     */
    public void showInterstitialOrLaunch(Intent intent, boolean allowAd) {
        InterstitialAd ad = interstitialAd;
        Activity activity = (Activity) this.owner;
        // data must be a PreferencesHolder whose first is the SharedPreferences and whose second
        // is its Editor.
        PreferencesHolder prefsData = (PreferencesHolder) this.data;
        boolean isResumed;
        if (ad == null || !allowAd || ((SharedPreferences) prefsData.first).getInt("appCounterValue", 0)
                < ((SharedPreferences) prefsData.first).getInt("serverCounterValue", 0)) {
            Log.d("AdCounter", "Skipping Interstitial Ad, launching intent");
            int appCounterValue = ((SharedPreferences) prefsData.first).getInt("appCounterValue", 0) + 1;
            SharedPreferences.Editor editor = (SharedPreferences.Editor) prefsData.second;
            editor.putInt("appCounterValue", appCounterValue);
            editor.apply();
            // With a null activity the counter still increments, but nothing is launched or
            // finished.
            if (activity != null) {
                activity.startActivity(intent);
            }
            if (activity != null) {
                activity.finish();
            }
        } else {
            Log.d("AdCounter", "Showing Interstitial Ad");
            // RESUMED is the last Lifecycle.State, so a result of 0 or more means the process is
            // in the resumed state.
            if (ProcessLifecycleOwner.get().getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                isResumed = true;
            } else {
                isResumed = false;
            }
            if (isResumed) {
                try {
                    // Any exception here, such as state holding a non-dialog or show() failing,
                    // returns before the delayed task is posted.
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
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one. TaskRunnable kind 10 gets this instance and the intent after 1500
                // ms.
                new Handler().postDelayed(new TaskRunnable(10, this, intent), 1500L);
                Log.i("iaminor", "Activity Live");
            } else {
                // When not resumed, nothing is launched and the counter is unchanged.
                Log.i("iaminor", "Activity Dead");
            }
        }
    }

    /**
     * The minimums are zeroed while the new size is set, then restored with a floor of zero.
     * For example, a saved -5 becomes 0 and a saved 12 stays 12.
     */
    public void layoutContainer(ConstraintWidgetContainer constraintWidgetContainer, int mode, int width, int height) {
        // getClass() fails fast with NullPointerException on a null container.
        constraintWidgetContainer.getClass();
        int savedMinWidth = constraintWidgetContainer.mMinWidth;
        int savedMinHeight = constraintWidgetContainer.mMinHeight;
        constraintWidgetContainer.mMinWidth = 0;
        constraintWidgetContainer.mMinHeight = 0;
        // setWidth and setHeight raise a value below the minimum up to it, so zeroing the minimums
        // first lets a smaller size stick.
        constraintWidgetContainer.setWidth(width);
        constraintWidgetContainer.setHeight(height);
        if (savedMinWidth < 0) {
            constraintWidgetContainer.mMinWidth = 0;
        } else {
            constraintWidgetContainer.mMinWidth = savedMinWidth;
        }
        if (savedMinHeight < 0) {
            constraintWidgetContainer.mMinHeight = 0;
        } else {
            constraintWidgetContainer.mMinHeight = savedMinHeight;
        }
        // data must hold the container whose mPass takes the mode before layout runs.
        ConstraintWidgetContainer target = (ConstraintWidgetContainer) this.data;
        target.mPass = mode;
        target.layout();
    }

    /**
     * Rebuilds the list held in owner from the children with behaviour 3 on either axis, then sets
     * the container's mDependencyGraph.mNeedBuildGraph flag.
     */
    public void collectWrapChildren(ConstraintWidgetContainer constraintWidgetContainer) {
        // owner must hold an ArrayList. Clearing it first means it reflects only this pass's
        // children.
        ArrayList wrapChildList = (ArrayList) this.owner;
        wrapChildList.clear();
        int size = constraintWidgetContainer.mChildren.size();
        for (int i = 0; i < size; i++) {
            ConstraintWidget constraintWidget = (ConstraintWidget) constraintWidgetContainer.mChildren.get(i);
            int[] dimensionBehaviors = constraintWidget.mListDimensionBehaviors;
            if (dimensionBehaviors[0] == 3 || dimensionBehaviors[1] == 3) {
                wrapChildList.add(constraintWidget);
            }
        }
        // Set even when no child matched.
        constraintWidgetContainer.mDependencyGraph.mNeedBuildGraph = true;
    }

    public InterstitialAds(Activity activity, PreferencesHolder sharedPrefsData, boolean isFromSplash) {
        // Fails fast when sharedPrefsData is null.
        Intrinsics.checkNotNullParameter(sharedPrefsData, "sharedPrefsData");
        this.owner = activity;
        this.data = sharedPrefsData;
        // Determine which ad ID to use based on isFromSplash parameter
        String adId;
        if (isFromSplash) {
            // Kotlin's checkNotNull throws NullPointerException, so a null activity stops
            // construction before getString.
            Intrinsics.checkNotNull(activity);
            adId = activity.getString(R.string.addmob_interstitial_ad_id);
            Intrinsics.checkNotNull(adId);
        } else {
            // Use ad ID 1 for other cases
            Intrinsics.checkNotNull(activity);
            adId = activity.getString(R.string.ad_id_1);
            Intrinsics.checkNotNull(adId);
        }

        Log.d("AdmobInterstitalAd", "Using Ad ID: " + adId + " (isFromSplash: " + isFromSplash + ")");

        // Loads only when no ad is cached, the "wholeAppInterstitial" preference is true (true
        // when absent), and no load is in flight.
        if (interstitialAd == null && ((SharedPreferences) sharedPrefsData.first).getBoolean("wholeAppInterstitial", true) && !isRequesting) {
            isRequesting = true;
            Log.i("iaminadr", "requestNewInterstitial enter");
            var callbackWrapper = new CallbackWrapper(new WrappedDelegate(15));
            Intrinsics.checkNotNull(activity);
            // The ad unit chosen above goes to the load together with InterstitialLoadCallback.
            InterstitialAd.load(activity, adId, callbackWrapper, new InterstitialLoadCallback());
        }
    }

    /**
     * Leaves every slot null. Callers must assign the slots a method reads before calling it.
     */
    public InterstitialAds() {}
}
