/*
 * Handles a click inside a row of the paired-device list: given the row position and the clicked
 * view, it opens MyEqualizerActivity for that row's device. This happens only when the clicked
 * view has one specific id; clicks on other views in the row are ignored. The device name and
 * address are trimmed and passed in the "key" and "ids" extras.
 */
package app.bluetooth.ui;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;

import app.bluetooth.model.PairedDeviceInfo;

import com.example.starappsbluetothapplication.activities.MyBluetoothEqualizerActivity;
import com.example.starappsbluetothapplication.activities.MyEqualizerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

/**
 * Takes the row position as a Number and the clicked view as its two arguments, and returns Unit
 * on every path.
 */
public final class DeviceItemClickHandler extends Lambda implements Function2 {
    public final MyBluetoothEqualizerActivity activity;

    public DeviceItemClickHandler(MyBluetoothEqualizerActivity myBluetoothEqualizerActivity) {
        super(2);
        this.activity = myBluetoothEqualizerActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int position = ((Number) obj).intValue();
        View view = (View) obj2;
        Intrinsics.checkNotNullParameter(view, "view");
        // Only this view id opens the equalizer; any other id skips straight to the return with no
        // side effects.
        if (view.getId() == 2131296944) {
            MyBluetoothEqualizerActivity myBluetoothEqualizerActivity = this.activity;
            // position indexes pairedDevices directly, so it must lie within the list's bounds or
            // get throws.
            BluetoothDevice bluetoothDevice = ((PairedDeviceInfo) myBluetoothEqualizerActivity.pairedDevices.get(position)).device;
            Intent intent = new Intent(myBluetoothEqualizerActivity, MyEqualizerActivity.class);
            // A null device still starts MyEqualizerActivity, just without the "key" and "ids"
            // extras. A device whose name is not known yet goes without "key".
            if (bluetoothDevice != null && bluetoothDevice.getName() != null) {
                String name = bluetoothDevice.getName();
                Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                intent.putExtra("key", StringsKt.trim(name).toString());
            }
            if (bluetoothDevice != null) {
                String address = bluetoothDevice.getAddress();
                Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                intent.putExtra("ids", StringsKt.trim(address).toString());
            }
            myBluetoothEqualizerActivity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
