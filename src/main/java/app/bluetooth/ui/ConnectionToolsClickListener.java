/*
 * Opens one of two connection tools from their menu: mode 0 starts the equalizer screen, and any
 * other value starts the battery indicator home screen. The tapped view plays the activity's entry
 * animation before the launch. The menu activity is not finished, so back returns to it.
 */
package app.bluetooth.ui;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.example.starappsbluetothapplication.activities.MyAllConnectionToolsActivity;
import com.example.starappsbluetothapplication.activities.MyBatteryIndicatorHomeActivity;
import com.example.starappsbluetothapplication.activities.MyBluetoothEqualizerActivity;

public final class ConnectionToolsClickListener implements View.OnClickListener {

    public final int mode;
    public final MyAllConnectionToolsActivity activity;

    @Override
    public final void onClick(View view) {
        MyAllConnectionToolsActivity myAllConnectionToolsActivity=activity;

        // Any value other than 0, negatives included, falls to the battery branch.
        switch (mode) {
            case 0:
                int defaultValue = MyAllConnectionToolsActivity.DEFAULT_VALUE;
                // Throws NullPointerException if the listener was built with a null activity,
                // before any animation or launch.
                Intrinsics.checkNotNullParameter(myAllConnectionToolsActivity, "this$0");

                view.startAnimation(myAllConnectionToolsActivity.entryAnimation);
                Intent intent = new Intent(myAllConnectionToolsActivity, MyBluetoothEqualizerActivity.class);
                myAllConnectionToolsActivity.startActivity(intent);
                return;
            default:
                int defaultValue1 = MyAllConnectionToolsActivity.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(myAllConnectionToolsActivity, "this$0");

                view.startAnimation(myAllConnectionToolsActivity.entryAnimation);
                Intent intent2 = new Intent(myAllConnectionToolsActivity, MyBatteryIndicatorHomeActivity.class);
                myAllConnectionToolsActivity.startActivity(intent2);
        }
    }

    public ConnectionToolsClickListener(MyAllConnectionToolsActivity myAllConnectionToolsActivity, int i) {
        this.mode = i;
        this.activity = myAllConnectionToolsActivity;
    }
}
