/*
 * Handles the three entries of the Bluetooth device menu. Mode 0 opens the scanning screen, 1
 * opens the paired-device screen, and any other value opens the nearby-device screen. Each branch
 * plays the activity's animation on the tapped view and then starts the target with an explicit
 * Intent. The menu activity is not finished, so back returns to it.
 */
package app.bluetooth.ui;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.example.starappsbluetothapplication.activities.MyBlueToothDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyNearByDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyPairedDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyScanningDeviceActivity;

public final class BluetoothDeviceMenuListener implements View.OnClickListener {

    public final int mode;
    public final MyBlueToothDeviceActivity activity;

    @Override
    public final void onClick(View view) {
        MyBlueToothDeviceActivity myBlueToothDeviceActivity=activity;
        // Mode is fixed per instance, so the menu needs one listener per entry, each built with
        // its own number.
        switch (mode) {
            case 0:
                int noFlags = MyBlueToothDeviceActivity.NO_FLAGS;
                // Throws NullPointerException if the listener was built with a null activity,
                // before the animation or launch.
                Intrinsics.checkNotNullParameter(myBlueToothDeviceActivity, "this$0");
                view.startAnimation(myBlueToothDeviceActivity.animation);
                Intent intent = new Intent(myBlueToothDeviceActivity, MyScanningDeviceActivity.class);
                myBlueToothDeviceActivity.startActivity(intent);
                return;
            case 1:
                int noFlags1 = MyBlueToothDeviceActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(myBlueToothDeviceActivity, "this$0");
                view.startAnimation(myBlueToothDeviceActivity.animation);
                Intent intent3 = new Intent(myBlueToothDeviceActivity, MyPairedDeviceActivity.class);
                myBlueToothDeviceActivity.startActivity(intent3);
                return;
            // Any mode other than 0 or 1, negatives included, lands here and opens the
            // nearby-device screen.
            default:
                int noFlags2 = MyBlueToothDeviceActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(myBlueToothDeviceActivity, "this$0");
                view.startAnimation(myBlueToothDeviceActivity.animation);
                Intent intent5 = new Intent(myBlueToothDeviceActivity, MyNearByDeviceActivity.class);
                myBlueToothDeviceActivity.startActivity(intent5);
        }
    }

    public BluetoothDeviceMenuListener(MyBlueToothDeviceActivity myBlueToothDeviceActivity, int i) {
        this.mode = i;
        this.activity = myBlueToothDeviceActivity;
    }
}
