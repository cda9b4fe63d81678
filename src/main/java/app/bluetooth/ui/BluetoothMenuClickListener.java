/*
 * Routes clicks from the Bluetooth equalizer screen's buttons, choosing the behaviour by the
 * action code fixed at construction. Action 0 opens MyEqualizerActivity when the adapter is on,
 * passing a trimmed title under "key" and a device code under "ids". When the adapter is off,
 * action 0 instead flips the activity's enableRequested flag and either starts the system enable
 * request or calls disable. Action 1 plays pushAnimation on the clicked view and opens
 * FindMyDeviceActivity with the same two extras, taken from whatever title and code the activity
 * holds at that moment. Any other action opens FindMyDeviceActivity with no extras.
 */
package app.bluetooth.ui;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.example.starappsbluetothapplication.activities.FindMyDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyBluetoothEqualizerActivity;
import com.example.starappsbluetothapplication.activities.MyEqualizerActivity;
import com.google.android.gms.internal.measurement.AppGlobals;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BluetoothMenuClickListener implements View.OnClickListener {
    // Selects which button of the screen this listener serves
    public final int action;
    /**
     * The screen whose adapter, flags, title and code fields every branch reads and writes.
     */
    public final MyBluetoothEqualizerActivity activity;

    /**
     * Nothing checks i, so any value other than 0 or 1 falls to the default branch.
     */
    public BluetoothMenuClickListener(MyBluetoothEqualizerActivity myBluetoothEqualizerActivity, int i) {
        this.action = i;
        this.activity = myBluetoothEqualizerActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        final MyBluetoothEqualizerActivity myBluetoothEqualizerActivity = this.activity;
        switch (this.action) {
            case 0:
                int stateOnToggle = MyBluetoothEqualizerActivity.companionState;
                Intrinsics.checkNotNullParameter(myBluetoothEqualizerActivity, "this$0");
                BluetoothAdapter bluetoothAdapter = myBluetoothEqualizerActivity.bluetoothAdapter;
                // bluetoothAdapter must already be set on the activity; a null adapter throws here
                // before any state is changed.
                Intrinsics.checkNotNull(bluetoothAdapter);
                if (bluetoothAdapter.isEnabled()) {
                    // Title and code come from AppGlobals.lastDeviceName and lastDeviceAddress
                    // only when AppGlobals.lastDeviceConnected and deviceConnected are both
                    // true. In every other case they fall back to
                    // "Equalizer" and "000", so the next screen always receives both extras.
                    if (AppGlobals.lastDeviceConnected && myBluetoothEqualizerActivity.deviceConnected) {
                        // These values are stored on the activity, so a later action 1 click sends
                        // the same title and code to FindMyDeviceActivity.
                        myBluetoothEqualizerActivity.title = StringsKt.trim(AppGlobals.lastDeviceName).toString();
                        myBluetoothEqualizerActivity.code = StringsKt.trim(AppGlobals.lastDeviceAddress).toString();
                    } else {
                        myBluetoothEqualizerActivity.title = "Equalizer";
                        myBluetoothEqualizerActivity.code = "000";
                    }
                    Intent intent = new Intent(myBluetoothEqualizerActivity, MyEqualizerActivity.class);
                    intent.putExtra("key", StringsKt.trim(myBluetoothEqualizerActivity.title).toString());
                    intent.putExtra("ids", StringsKt.trim(myBluetoothEqualizerActivity.code).toString());
                    myBluetoothEqualizerActivity.startActivity(intent);
                    return;
                }
                // Bluetooth is off: alternate between asking to enable it and disabling it
                AppGlobals.lastDeviceConnected = false;
                // enableRequested works as a toggle across clicks: true means the previous
                // off-state click asked for enabling, so this click calls disable and resets the
                // flag.
                if (myBluetoothEqualizerActivity.enableRequested) {
                    myBluetoothEqualizerActivity.enableRequested = false;
                    BluetoothAdapter bluetoothAdapter2 = myBluetoothEqualizerActivity.bluetoothAdapter;
                    Intrinsics.checkNotNull(bluetoothAdapter2);
                    bluetoothAdapter2.disable();
                    return;
                }
                myBluetoothEqualizerActivity.enableRequested = true;
                BluetoothAdapter bluetoothAdapter3 = myBluetoothEqualizerActivity.bluetoothAdapter;
                Intrinsics.checkNotNull(bluetoothAdapter3);
                // The adapter is queried a second time; if it is still off, the system enable
                // request starts and its result reaches the activity under request code 101.
                if (!bluetoothAdapter3.isEnabled()) {
                    myBluetoothEqualizerActivity.startActivityForResult(new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"), 101);
                    return;
                }
                // Reached only when the second query reports the adapter enabled; the flag is
                // reset and disable is called.
                myBluetoothEqualizerActivity.enableRequested = false;
                BluetoothAdapter bluetoothAdapter4 = myBluetoothEqualizerActivity.bluetoothAdapter;
                Intrinsics.checkNotNull(bluetoothAdapter4);
                bluetoothAdapter4.disable();
                return;
            case 1:
                int stateOnFind = MyBluetoothEqualizerActivity.companionState;
                Intrinsics.checkNotNullParameter(myBluetoothEqualizerActivity, "this$0");
                Animation animation = myBluetoothEqualizerActivity.pushAnimation;
                // A missing pushAnimation throws before any navigation happens, so the activity
                // must set it before this button can be clicked.
                if (animation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pushAnimation");
                    throw null;
                }
                view.startAnimation(animation);
                Intent intent2 = new Intent(myBluetoothEqualizerActivity, FindMyDeviceActivity.class);
                // title and code are whatever the activity last stored, for example the values
                // written by an earlier action 0 click.
                intent2.putExtra("key", StringsKt.trim(myBluetoothEqualizerActivity.title).toString());
                intent2.putExtra("ids", StringsKt.trim(myBluetoothEqualizerActivity.code).toString());
                myBluetoothEqualizerActivity.startActivity(intent2);
                return;
            default:
                int stateOnOpen = MyBluetoothEqualizerActivity.companionState;
                Intrinsics.checkNotNullParameter(myBluetoothEqualizerActivity, "this$0");
                // Unlike action 1, this branch plays no animation and attaches no extras.
                myBluetoothEqualizerActivity.startActivity(new Intent(myBluetoothEqualizerActivity, FindMyDeviceActivity.class));
                return;
        }
    }
}
