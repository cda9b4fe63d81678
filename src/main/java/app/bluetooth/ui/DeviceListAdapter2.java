/*
 * Feeds a RecyclerView of scanned Bluetooth devices for the scanning activity and also receives
 * scan callbacks from a BluetoothController handed in through setController. Rows come from the
 * devices list of DeviceRecord entries: onCreateViewHolder inflates one row layout, and
 * onBindViewHolder fills in the icon, signal badge, name, label and paired status and wires the
 * row's click listeners. Devices reported to onDeviceFound go into a separate selectedDevices
 * list, which resetList empties. Bond changes seen in onConnectionChanged are passed back to the
 * activity.
 */
package app.bluetooth.ui;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.example.starappsbluetothapplication.activities.MyScanningDeviceActivity;

import java.util.ArrayList;

import app.bluetooth.BluetoothController;
import app.bluetooth.listener.BluetoothScanListener;
import app.bluetooth.model.DeviceRecord;
import app.devices.DeviceClickListener;
import app.devices.DeviceClickListener2;
import app.devices.DeviceRowHolder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DeviceListAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BluetoothScanListener {
    /**
     * Null until setController runs. startScan and onBindViewHolder tolerate a null controller,
     * but onConnectionChanged fails its checkNotNull with a NullPointerException.
     */
    public BluetoothController controller;
    /**
     * initialContext, displayContext and scanActivity all refer to the one activity passed to the
     * constructor. displayContext is used for string lookups and scanActivity for callbacks.
     */
    public final MyScanningDeviceActivity initialContext;
    public final MyScanningDeviceActivity displayContext;
    public final MyScanningDeviceActivity scanActivity;
    /**
     * Rows shown by this adapter; each element is cast to DeviceRecord when bound. The caller's
     * list is stored as given, so entries the caller adds appear after the next
     * notifyDataSetChanged.
     */
    public final ArrayList devices;
    /**
     * Holds the BluetoothDevice objects collected by onDeviceFound, with no duplicates. Item count
     * and binding read only devices, never this list.
     */
    public final ArrayList selectedDevices;

    public DeviceListAdapter2(MyScanningDeviceActivity myScanningDeviceActivity, ArrayList arrayList) {
        initialContext = myScanningDeviceActivity;
        Intrinsics.checkNotNullParameter(myScanningDeviceActivity, "context");
        Intrinsics.checkNotNullParameter(arrayList, "arrayData");
        this.displayContext = myScanningDeviceActivity;
        this.scanActivity = myScanningDeviceActivity;
        this.devices = arrayList;
        this.selectedDevices = new ArrayList();
    }

    @Override public final void refreshList() {
        this.scanActivity.getClass();
    }

    @Override public final void onDeviceFound(BluetoothDevice bluetoothDevice) {
        this.scanActivity.getClass();

        ArrayList arrayList = this.selectedDevices;
        // contains uses equals, so a device reported twice is stored once. A null device is never
        // contained, so it reaches checkNotNull and throws a NullPointerException.
        if (!CollectionsKt.contains(arrayList, bluetoothDevice)) {
            Intrinsics.checkNotNull(bluetoothDevice);
            arrayList.add(bluetoothDevice);
        }
        // Runs even when nothing was added, so every report causes a full rebind.
        notifyDataSetChanged();
    }

    @Override public final void onDiscoveryFinished() {
        this.scanActivity.getClass();
    }

    @Override public final void onConnectionChanged() {
        BluetoothController bluetoothController = this.controller;
        Intrinsics.checkNotNull(bluetoothController);
        // Does nothing while the controller has no current device. Bond state 12 forwards the
        // device to the activity and then rebinds every row, which refreshes the paired status
        // text. State 10 only forwards the device, and any other value is ignored.
        if (bluetoothController.currentDevice != null) {
            BluetoothController pendingController = this.controller;
            Intrinsics.checkNotNull(pendingController);
            BluetoothDevice pendingDevice = pendingController.currentDevice;
            BluetoothController stateController = this.controller;
            Intrinsics.checkNotNull(stateController);
            int bondState = stateController.getBondState();
            MyScanningDeviceActivity myScanningDeviceActivity = scanActivity;
            if (bondState != 10) {
                if (bondState == 12) {
                    if (pendingDevice != null) {
                        myScanningDeviceActivity.onDeviceEvent(pendingDevice);
                    }
                    notifyDataSetChanged();
                }
            } else if (pendingDevice != null) {
                myScanningDeviceActivity.onDeviceEvent(pendingDevice);
            }
        }
    }

    /**
     * Only cancels any discovery in progress on the controller; before setController it does
     * nothing.
     */
    @Override public final void startScan() {
        BluetoothController bluetoothController = this.controller;
        if (bluetoothController != null) {
            bluetoothController.cancelDiscovery();
        }
    }

    /**
     * Clears only selectedDevices. The displayed devices list is untouched, so the rebind shows
     * the same rows.
     */
    @Override public final void resetList() {
        ArrayList arrayList = this.selectedDevices;
        arrayList.clear();
        notifyDataSetChanged();
        this.scanActivity.getClass();
    }

    @Override public final void setController(BluetoothController bluetoothController) {
        this.controller = bluetoothController;
    }

    @Override public final int getItemCount() {
        ArrayList arrayList = this.devices;
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        DeviceRowHolder deviceRowHolder = (DeviceRowHolder) viewHolder;
        // Positions outside 0 to getItemCount()-1 are ignored, leaving the holder as it was.
        if (i < 0 || i >= getItemCount()) {
            return;
        }
        DeviceRecord deviceRecord = (DeviceRecord) this.devices.get(i);
        // A null record also leaves the holder untouched, so a recycled row keeps its previous
        // content.
        if (deviceRecord != null) {
            deviceRowHolder.device = deviceRecord.device;
            String name = StringsKt.trim(deviceRecord.name).toString();
            String label = StringsKt.trim(deviceRecord.label).toString();
            int iconRes = deviceRecord.icon;
            int rssi = deviceRecord.rssi;
            deviceRowHolder.icon.setImageResource(iconRes);

            // signal strength icon by RSSI
            int signalRes = 2131165577;
            // Each band includes its upper bound. Above -50 keeps the first id. For example, -65
            // fails the -60 test but passes -70, giving 2131165575. -50 itself gives 2131165576,
            // and -80 or lower, including Short.MIN_VALUE, gives 2131165573.
            if (rssi <= -50) {
                if (rssi > -60) {
                    signalRes = 2131165576;
                } else if (rssi > -70) {
                    signalRes = 2131165575;
                } else if (rssi > -80) {
                    signalRes = 2131165574;
                } else {
                    signalRes = 2131165573;
                }
            }
            deviceRowHolder.badge.setImageResource(signalRes);

            deviceRowHolder.nameView.setText(name);
            deviceRowHolder.addressView.setText(label);
            BluetoothController bluetoothController = this.controller;
            Context context = this.displayContext;
            // The paired text is chosen only when a controller is set and reports the device as
            // paired; with no controller every row shows the other status text. Both branches
            // install the same listeners, which capture the bind-time position i.
            if (bluetoothController != null) {
                BluetoothDevice bluetoothDevice = deviceRecord.device;
                // A record without a device throws here, but only on this controller path.
                Intrinsics.checkNotNull(bluetoothDevice);
                if (bluetoothController.isPaired(bluetoothDevice)) {
                    deviceRowHolder.statusView.setText(context.getString(2131886293));
                    deviceRowHolder.container.setOnClickListener(new DeviceClickListener(this, i, 1));
                    deviceRowHolder.clickableRow.setOnClickListener(new DeviceClickListener2(this, deviceRowHolder, 0));
                    return;
                }
            }
            Log.d("TAGCont", "onBindViewHolder: controller " + deviceRowHolder.device);
            deviceRowHolder.statusView.setText(context.getString(2131886276));
            deviceRowHolder.container.setOnClickListener(new DeviceClickListener(this, i, 1));
            deviceRowHolder.clickableRow.setOnClickListener(new DeviceClickListener2(this, deviceRowHolder, 0));
        }
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself. viewType is ignored,
        // so every row uses this one layout.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131493034, viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        return new DeviceRowHolder(this, inflate);
    }
}
