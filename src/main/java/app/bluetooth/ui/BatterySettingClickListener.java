/*
 * Routes clicks on the battery settings screen to the activity's own handlers and passes the
 * clicked view through unchanged.
 */
package app.bluetooth.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.example.starappsbluetothapplication.activities.MyBatterySettingActivity;

/**
 * Forwards the clicked view to one of two activity methods: mode 0 to onHspClick, any other
 * value to onA2dpClick.
 */
public final class BatterySettingClickListener implements View.OnClickListener {

    public final int mode;
    public final MyBatterySettingActivity activity;

    @Override
    public final void onClick(View view) {
        MyBatterySettingActivity myBatterySettingActivity=activity;
        // Both branches first assert that the activity is non-null, which fails fast with
        // NullPointerException if the listener was built with null.
        switch (mode) {
            case 0:
                int noFlag = MyBatterySettingActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(myBatterySettingActivity, "this$0");
                // checkNotNull throws NullPointerException if the framework passes a null view, so
                // neither activity handler ever receives null.
                Intrinsics.checkNotNull(view);
                myBatterySettingActivity.onHspClick(view);
                return;
            default:
                int noFlag1 = MyBatterySettingActivity.NO_FLAG;
                Intrinsics.checkNotNullParameter(myBatterySettingActivity, "this$0");
                Intrinsics.checkNotNull(view);
                myBatterySettingActivity.onA2dpClick(view);
        }
    }

    /**
     * The argument order is activity then mode, while the fields are assigned mode first; only the
     * values matter.
     */
    public BatterySettingClickListener(MyBatterySettingActivity myBatterySettingActivity, int i) {
        this.mode = i;
        this.activity = myBatterySettingActivity;
    }
}
