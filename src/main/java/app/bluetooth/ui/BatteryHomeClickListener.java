/*
 * Handles taps on the battery home screen, and mode picks the action. Mode 0 opens the battery
 * level check, 1 opens the paired-device picker for a result, and any other value opens the
 * battery settings screen. Each branch first plays the activity's entry animation on the tapped
 * view, and it throws before navigating if that animation field was never set. Modes 0 and the
 * default also read the GOOGLE_PLAY_STORE_USER_ONLY remote flag before acting.
 */
package app.bluetooth.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

import battery.BatteryMonitor;
import com.example.starappsbluetothapplication.activities.MyBatteryIndicatorHomeActivity;
import com.example.starappsbluetothapplication.activities.MyBatterySettingActivity;
import com.example.starappsbluetothapplication.activities.MyBattetyPairedDeviceActivity;
import config.RemoteConfig;

public final class BatteryHomeClickListener implements View.OnClickListener {

    public final int mode;
    public final MyBatteryIndicatorHomeActivity activity;

    @Override
    public final void onClick(View view) {
        MyBatteryIndicatorHomeActivity myBatteryIndicatorHomeActivity=activity;
        // Any mode other than 0 or 1, negatives included, falls to the settings branch.
        switch (mode) {
            case 0:
                BatteryMonitor monitor = MyBatteryIndicatorHomeActivity.batteryMonitor;
                // Throws NullPointerException if the listener was built with a null activity,
                // before any animation or navigation.
                Intrinsics.checkNotNullParameter(myBatteryIndicatorHomeActivity, "this$0");
                Animation animation = myBatteryIndicatorHomeActivity.entryAnimation;
                // The animation must be assigned before any click arrives; otherwise
                // UninitializedPropertyAccessException is thrown and no screen opens.
                if (animation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("push_animation");
                    throw null;
                }
                // The animation is started before navigation, so it runs on the tapped view while
                // the next step is launched.
                view.startAnimation(animation);
                // Touch the config singleton before reading the flag
                RemoteConfig.getInstance().getClass();
                // getBoolean is called statically on RemoteConfig, and both outcomes of the flag
                // call openBatteryLevelCheck on the activity.
                if (!RemoteConfig.getBoolean("GOOGLE_PLAY_STORE_USER_ONLY")) {
                        myBatteryIndicatorHomeActivity.openBatteryLevelCheck();
                } else {

                    myBatteryIndicatorHomeActivity.openBatteryLevelCheck();
                }
                return;
            case 1:
                BatteryMonitor monitor1 = MyBatteryIndicatorHomeActivity.batteryMonitor;
                Intrinsics.checkNotNullParameter(myBatteryIndicatorHomeActivity, "this$0");
                Animation animation2 = myBatteryIndicatorHomeActivity.entryAnimation;
                if (animation2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("push_animation");
                    throw null;
                }
                view.startAnimation(animation2);
                Intent intent = new Intent(myBatteryIndicatorHomeActivity, MyBattetyPairedDeviceActivity.class);
                // The picker's result comes back to the activity's onActivityResult tagged with
                // requestDevicePick, so the activity can tell this result apart from others.
                myBatteryIndicatorHomeActivity.startActivityForResult(intent, myBatteryIndicatorHomeActivity.requestDevicePick);
                return;
            default:
                BatteryMonitor monitor2 = MyBatteryIndicatorHomeActivity.batteryMonitor;
                Intrinsics.checkNotNullParameter(myBatteryIndicatorHomeActivity, "this$0");
                Animation animation3 = myBatteryIndicatorHomeActivity.entryAnimation;
                if (animation3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("push_animation");
                    throw null;
                }
                view.startAnimation(animation3);
                RemoteConfig.getInstance().getClass();
                // Both outcomes of the flag start MyBatterySettingActivity with an explicit
                // Intent, leaving the home screen on the back stack.
                if (!RemoteConfig.getBoolean("GOOGLE_PLAY_STORE_USER_ONLY")) {
                        Intent intent3 = new Intent(myBatteryIndicatorHomeActivity, MyBatterySettingActivity.class);
                        myBatteryIndicatorHomeActivity.startActivity(intent3);
                } else {
                    Intent intent6 = new Intent(myBatteryIndicatorHomeActivity, MyBatterySettingActivity.class);
                    myBatteryIndicatorHomeActivity.startActivity(intent6);
                }
        }
    }

    public BatteryHomeClickListener(MyBatteryIndicatorHomeActivity myBatteryIndicatorHomeActivity, int i) {
        this.mode = i;
        this.activity = myBatteryIndicatorHomeActivity;
    }
}
