/*
 * Handles the unpair button of a per-device dialog on three screens, and mode picks which: 0 for
 * find-my-device, 1 for nearby devices, and any other value for scanning. Each branch removes the
 * bond of the captured device through AppGlobals.removeBond. It then tells that screen's list
 * adapter to redraw the item at the captured position and finally dismisses the dialog. Device,
 * position and dialog are fixed at construction, so one listener serves one row and one dialog.
 * Failures while unbonding or refreshing are caught and printed, and the dialog is still
 * dismissed.
 */
package app.bluetooth.ui;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

import com.example.starappsbluetothapplication.activities.FindMyDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyNearByDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyScanningDeviceActivity;
import com.google.android.gms.internal.measurement.AppGlobals;

import app.devices.DeviceListAdapter;

public final class DeviceDialogClickListener implements View.OnClickListener {

    public final int mode;
    public final androidx.appcompat.app.AppCompatActivity activity;
    public final BluetoothDevice device;
    public final Dialog dialog;
    /**
     * Adapter index of the device's row, passed to notifyItemChanged so that only that row is
     * rebound.
     */
    public final int position;

    @Override
    public final void onClick(View view) {
        BluetoothDevice bluetoothDevice = this.device;
        Dialog dialog = this.dialog;
        int position = this.position;
        androidx.appcompat.app.AppCompatActivity baseActivity = this.activity;
        switch (mode) {
            case 0:
                int findFlags = FindMyDeviceActivity.NO_FLAGS;
                // The cast requires the held activity to match the mode; a mismatch throws
                // ClassCastException before any unbonding and leaves the dialog open.
                FindMyDeviceActivity companion = (FindMyDeviceActivity) baseActivity;
                Intrinsics.checkNotNullParameter(companion, "this$0");
                Intrinsics.checkNotNullParameter(bluetoothDevice, "$bluetoothDevice");

                try {
                    AppGlobals.removeBond(companion, bluetoothDevice);
                    DeviceListAdapter recyclerViewAdapter2 = companion.recyclerViewAdapter;
                    // This exception is raised inside the try, and
                    // UninitializedPropertyAccessException is a RuntimeException, so the catch
                    // below handles it and the dialog still closes.
                    if (recyclerViewAdapter2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
                        throw null;
                    }
                    // The item is only marked changed, not removed, so the row stays in the list
                    // and is rebound.
                    recyclerViewAdapter2.notifyItemChanged(position);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
                return;
            case 1:
                int nearbyFlags = MyNearByDeviceActivity.NO_FLAGS;
                MyNearByDeviceActivity companion4 = (MyNearByDeviceActivity) baseActivity;

                Intrinsics.checkNotNullParameter(companion4, "this$0");
                Intrinsics.checkNotNullParameter(bluetoothDevice, "$bluetoothDevice");
                // Mode 1 plays the animation before unbonding. This check sits outside the try, so
                // an unset animation throws, nothing is unbonded and the dialog stays open.
                Animation animation = companion4.animation;
                if (animation == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pushAnimation");
                    throw null;
                }
                view.startAnimation(animation);
                try {
                    AppGlobals.removeBond(companion4, bluetoothDevice);
                    DeviceListAdapter recyclerViewAdapter = companion4.recyclerViewAdapter;
                    if (recyclerViewAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
                        throw null;
                    }
                    recyclerViewAdapter.notifyItemChanged(position);

                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                dialog.dismiss();
                return;

            default:
                BluetoothDevice selectedDevice = MyScanningDeviceActivity.selectedDevice;
                MyScanningDeviceActivity companion5 = (MyScanningDeviceActivity) baseActivity;
                Intrinsics.checkNotNullParameter(companion5, "this$0");
                Intrinsics.checkNotNullParameter(bluetoothDevice, "$bluetoothDevice");
                // As in mode 1, an unset animation throws outside the try, so the bond is kept and
                // the dialog stays open.
                Animation animation2 = companion5.scanAnimation;
                if (animation2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("push_animation");
                    throw null;
                }
                view.startAnimation(animation2);
                try {
                    AppGlobals.removeBond(companion5, bluetoothDevice);
                    // The adapter is reached through a getter here rather than a field, so this
                    // branch has no uninitialized check of its own; any exception from the call is
                    // caught below.
                    companion5.getScanDevicesAdapter().notifyItemChanged(position);
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                dialog.dismiss();
        }
    }

    /**
     * The argument order differs from the field order: i is the row position and i2 is the mode.
     */
    public DeviceDialogClickListener(androidx.appcompat.app.AppCompatActivity baseActivity, BluetoothDevice bluetoothDevice, int i, Dialog dialog, int i2) {
        this.mode = i2;
        this.activity = baseActivity;
        this.position = i;
        this.device = bluetoothDevice;
        this.dialog = dialog;
    }
}
