/*
 * Handles the three tool entries of the Bluetooth tools menu. Mode 0 opens the device screen, 1
 * opens the connection tools screen, and any other value opens the Bluetooth information screen.
 * Each tap plays the activity's entry animation on the view, reads the GOOGLE_PLAY_STORE_USER_ONLY
 * remote flag and starts the target screen with an explicit Intent. The menu stays on the back
 * stack.
 */
package app.bluetooth.ui;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.example.starappsbluetothapplication.activities.MyAllBluetoothToolsActivity;
import com.example.starappsbluetothapplication.activities.MyAllConnectionToolsActivity;
import com.example.starappsbluetothapplication.activities.MyBlueToothDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyBluetoothInformationActivity;
import config.RemoteConfig;

public final class ToolsMenuClickListener implements View.OnClickListener {

    /**
     * Chosen when the menu wires each entry, and fixed for the listener's life.
     */
    public final int mode;
    public final MyAllBluetoothToolsActivity activity;

    public ToolsMenuClickListener(MyAllBluetoothToolsActivity myAllBluetoothToolsActivity, int i) {
        this.mode = i;
        this.activity = myAllBluetoothToolsActivity;
    }

    @Override
    public final void onClick(View view) {
        MyAllBluetoothToolsActivity myAllBluetoothToolsActivity = this.activity;
        switch (mode) {
            case 0:
                int defaultValue = MyAllBluetoothToolsActivity.DEFAULT_VALUE;
                // Throws NullPointerException before the animation if the listener was built with
                // a null activity.
                Intrinsics.checkNotNullParameter(myAllBluetoothToolsActivity, "this$0");
                // The entry animation is passed straight to startAnimation and starts before the
                // launch, so it plays on the tapped view while the next screen opens.
                view.startAnimation(myAllBluetoothToolsActivity.entryAnimation);
                // Touch the config singleton before reading the flag
                RemoteConfig.getInstance().getClass();
                // Both outcomes of the flag start MyBlueToothDeviceActivity.
                if (!RemoteConfig.getBoolean("GOOGLE_PLAY_STORE_USER_ONLY")) {
                    Intent intent = new Intent(myAllBluetoothToolsActivity, MyBlueToothDeviceActivity.class);
                    myAllBluetoothToolsActivity.startActivity(intent);
                } else {
                    Intent intent2 = new Intent(myAllBluetoothToolsActivity, MyBlueToothDeviceActivity.class);
                    myAllBluetoothToolsActivity.startActivity(intent2);
                }
                return;
            case 1:
                int defaultValue1 = MyAllBluetoothToolsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(myAllBluetoothToolsActivity, "this$0");
                view.startAnimation(myAllBluetoothToolsActivity.entryAnimation);
                RemoteConfig.getInstance().getClass();
                // Either value of the flag leads to MyAllConnectionToolsActivity.
                if (!RemoteConfig.getBoolean("GOOGLE_PLAY_STORE_USER_ONLY")) {
                    Intent intent3 = new Intent(myAllBluetoothToolsActivity, MyAllConnectionToolsActivity.class);
                    myAllBluetoothToolsActivity.startActivity(intent3);
                } else {
                    Intent intent6 = new Intent(myAllBluetoothToolsActivity, MyAllConnectionToolsActivity.class);
                    myAllBluetoothToolsActivity.startActivity(intent6);
                }
                return;
            // Any mode other than 0 or 1, negatives included, opens the information screen.
            default:
                int defaultValue2 = MyAllBluetoothToolsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(myAllBluetoothToolsActivity, "this$0");
                view.startAnimation(myAllBluetoothToolsActivity.entryAnimation);
                RemoteConfig.getInstance().getClass();
                // When the flag is false this branch returns early; when it is true, control falls
                // through to the same launch below.
                if (!RemoteConfig.getBoolean("GOOGLE_PLAY_STORE_USER_ONLY")) {
                    Intent intent7 = new Intent(myAllBluetoothToolsActivity, MyBluetoothInformationActivity.class);
                    myAllBluetoothToolsActivity.startActivity(intent7);
                    return;
                }
                Intent intent10 = new Intent(myAllBluetoothToolsActivity, MyBluetoothInformationActivity.class);
                myAllBluetoothToolsActivity.startActivity(intent10);
                return;
        }
    }
}
