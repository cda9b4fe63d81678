/*
 * Reacts to Bluetooth broadcasts for the scanning activity, with kind choosing between two roles.
 * With kind 0 it watches bond-state changes: a bonded result shows a success toast, and both
 * bonded and unbonded results release the activity's pairing resources. With any other kind it
 * keeps the discovery list: each found device becomes a DeviceRecord that replaces the entry with
 * the same address or is appended. A finished broadcast updates the count, hides the scanning
 * image and starts discovery again. It writes straight into the activity's fields and views, so
 * those views must be initialised before broadcasts arrive.
 */
package app.bluetooth.ui;

import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.starappsbluetothapplication.activities.MyScanningDeviceActivity;

import app.bluetooth.model.DeviceRecord;
import app.util.ToastUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ScanReceiver extends BroadcastReceiver {
    public final MyScanningDeviceActivity activity;
    /**
     * 0 selects the bond-state role; every other value selects the discovery role.
     */
    public final int kind;

    public ScanReceiver(MyScanningDeviceActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        MyScanningDeviceActivity activity = this.activity;
        int kind = this.kind;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        switch (kind) {
            case 0: {
                // A missing extra yields -1, which the >= 0 test below rejects.
                int intExtra = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", -1);
                // These are BluetoothDevice bond states. 11 (BOND_BONDING) is an intermediate
                // step, so it is skipped. 10 (BOND_NONE) releases resources without a toast, and
                // 12 (BOND_BONDED) shows the toast first. Any other non-negative value does
                // nothing.
                if (Intrinsics.areEqual(intent.getAction(), "android.bluetooth.device.action.BOND_STATE_CHANGED") && intExtra >= 0 && intExtra != 11) {
                    if (intExtra != 10) {
                        if (intExtra == 12) {
                            ToastUtils.showSuccessToast(activity, "Device paired successfully!");
                            activity.releasePairingResources();
                        }
                    } else {
                        activity.releasePairingResources();
                    }
                }
                return;
            }
            default: {
                String action = intent.getAction();
                if (action != null) {
                    // hash codes of DISCOVERY_FINISHED, DISCOVERY_STARTED and FOUND
                    int hashCode = action.hashCode();
                    // equals is still checked after each hash match, so an unrelated action
                    // sharing a hash falls through and does nothing.
                    if (hashCode != -1780914469) {
                        if (hashCode != 6759640) {
                            if (hashCode == 1167529923 && action.equals("android.bluetooth.device.action.FOUND")) {
                                BluetoothDevice previousDevice = MyScanningDeviceActivity.selectedDevice;
                                // The activity's static selectedDevice is overwritten on every
                                // found broadcast, including one whose device extra is missing,
                                // which sets it to null.
                                MyScanningDeviceActivity.selectedDevice = (BluetoothDevice) intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                                // Without an RSSI extra the value is Short.MIN_VALUE (-32768),
                                // which the adapter's badge bands place in the weakest band.
                                short rssi = intent.getShortExtra("android.bluetooth.device.extra.RSSI", Short.MIN_VALUE);
                                BluetoothDevice device = MyScanningDeviceActivity.selectedDevice;
                                if (device != null) {
                                    DeviceRecord deviceRecord = new DeviceRecord();
                                    // All three strings start empty, so a device without a
                                    // Bluetooth class still has a non-null label.
                                    deviceRecord.name = "";
                                    deviceRecord.address = "";
                                    deviceRecord.label = "";
                                    String name = device.getName();
                                    // An unnamed device is listed under its address, so the same
                                    // MAC shows as both name and address.
                                    if (name == null) {
                                        name = device.getAddress();
                                        Intrinsics.checkNotNullExpressionValue(name, "getAddress(...)");
                                    }
                                    deviceRecord.name = name;
                                    String address = device.getAddress();
                                    Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                                    // The address is trimmed because it is the key used to match
                                    // repeat reports below.
                                    String trimmedAddress = StringsKt.trim(address).toString();
                                    Intrinsics.checkNotNullParameter(trimmedAddress, "<set-?>");
                                    deviceRecord.address = trimmedAddress;
                                    device.getBondState();
                                    BluetoothClass bluetoothClass = device.getBluetoothClass();
                                    // Without a class the label stays empty and the icon is left
                                    // unset.
                                    if (bluetoothClass != null) {
                                        int majorDeviceClass = bluetoothClass.getMajorDeviceClass();
                                        // Maps the major class to a label. For example, 512 gives
                                        // Phone and 1792 gives Watch; 0 gives Misc, and any
                                        // unlisted value gives Unknown.
                                        deviceRecord.label = majorDeviceClass != 0 ? majorDeviceClass != 256 ? majorDeviceClass != 512 ? majorDeviceClass != 768 ? majorDeviceClass != 1024 ? majorDeviceClass != 1280 ? majorDeviceClass != 1536 ? majorDeviceClass != 1792 ? majorDeviceClass != 2048 ? majorDeviceClass != 2304 ? "Unknown" : "Health Tracker" : "Toy" : "Watch" : "Camera" : "Peripheral Device" : "Audio Video Device" : "Networking" : "Phone" : "Computer" : "Misc";
                                        int iconMajorClass = bluetoothClass.getMajorDeviceClass();
                                        // Six classes (256, 512, 768, 1024, 1536 and 1792) get
                                        // their own icon id. Every other class, including 0, 1280,
                                        // 2048 and 2304, shares the fallback id.
                                        deviceRecord.icon = iconMajorClass != 256 ? iconMajorClass != 512 ? iconMajorClass != 768 ? iconMajorClass != 1024 ? iconMajorClass != 1536 ? iconMajorClass != 1792 ? 2131165451 : 2131165455 : 2131165444 : 2131165490 : 2131165448 : 2131165453 : 2131165609;
                                    }
                                    deviceRecord.rssi = rssi;
                                    deviceRecord.device = device;
                                    // Linear search by trimmed address. A repeat report replaces
                                    // its entry in place, so row order and count stay the same
                                    // while RSSI and badge update. A new address is appended
                                    // instead.
                                    int size = activity.discoveredDevices.size();
                                    for (int i = 0; i < size; i++) {
                                        if (((DeviceRecord) activity.discoveredDevices.get(i)).address.equals(deviceRecord.address)) {
                                            activity.discoveredDevices.set(i, deviceRecord);
                                            int count = activity.discoveredDevices.size();
                                            TextView countText = activity.devicesCountText;
                                            if (countText != null) {
                                                // Shows the size followed by devicesFoundSuffix, for
                                                // example 3 followed by the suffix. The adapter is
                                                // notified only after this, so a missing count view
                                                // throws before the list refreshes.
                                                countText.setText(count + activity.devicesFoundSuffix);
                                                activity.getScanDevicesAdapter().notifyDataSetChanged();
                                                return;
                                            }
                                            // A null count view is reported as the uninitialised
                                            // property txt_devices_count; the record is already
                                            // stored by then.
                                            Intrinsics.throwUninitializedPropertyAccessException("txt_devices_count");
                                            throw null;
                                        }
                                    }
                                    activity.discoveredDevices.add(deviceRecord);
                                    int count = activity.discoveredDevices.size();
                                    TextView countText = activity.devicesCountText;
                                    if (countText != null) {
                                        countText.setText(count + activity.devicesFoundSuffix);
                                        activity.getScanDevicesAdapter().notifyDataSetChanged();
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("txt_devices_count");
                                    throw null;
                                }
                            }
                        } else {
                            action.equals("android.bluetooth.adapter.action.DISCOVERY_STARTED");
                        }
                    } else if (action.equals("android.bluetooth.adapter.action.DISCOVERY_FINISHED")) {
                        // Each later step needs the views before it. A missing image view throws
                        // before discovery restarts, and a missing title view throws after the
                        // restart but before the title is set.
                        activity.getScanDevicesAdapter().notifyDataSetChanged();
                        int count = activity.discoveredDevices.size();
                        TextView countText = activity.devicesCountText;
                        if (countText != null) {
                            countText.setText(count + activity.devicesFoundSuffix);
                            ImageView scanningImage = activity.scanningImage;
                            if (scanningImage != null) {
                                scanningImage.setVisibility(View.INVISIBLE);
                                // Starting discovery again at every finish keeps scanning going
                                // until something else cancels it.
                                activity.getBluetoothAdapter().startDiscovery();
                                TextView toolbarTitle = activity.toolbarTitle1;
                                if (toolbarTitle != null) {
                                    toolbarTitle.setText(activity.getString(2131886251));
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("txt_toolbar_title_1");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("img_scanning");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("txt_devices_count");
                        throw null;
                    }
                }
                return;
            }
        }
    }
}
