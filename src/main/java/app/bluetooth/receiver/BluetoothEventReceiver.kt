/*
 * One receiver class serves many screens: onReceive casts owner to the screen type that mode names
 * and writes straight into that screen's public fields and views. If mode and owner do not match,
 * the cast throws ClassCastException. isSettled and bondSettled drop intermediate states, so each
 * screen reacts once per finished change.
 */
package app.bluetooth.receiver

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.async.BluetoothAsyncTask
import app.bluetooth.model.DeviceSettings
import com.example.starappsbluetothapplication.R
import com.example.starappsbluetothapplication.activities.AddMyTrustedDeviceActivity
import com.example.starappsbluetothapplication.activities.CheckBatteryLevelActivity
import com.example.starappsbluetothapplication.activities.FindMyDeviceActivity
import com.example.starappsbluetothapplication.activities.MyBatteryIndicatorHomeActivity
import com.example.starappsbluetothapplication.activities.MyBatteryNotifyingActivity
import com.example.starappsbluetothapplication.activities.MyBatterySettingActivity
import com.example.starappsbluetothapplication.activities.MyBattetyPairedDeviceActivity
import com.example.starappsbluetothapplication.activities.MyNearByDeviceActivity
import com.example.starappsbluetothapplication.activities.NewFindDeviceActivity

/**
 * The screens' run-time Bluetooth receiver; mode names the screen and what it listens for:
 * 8 add-trusted discovery, 9 battery check (headset state, "com.battery.Level"), 10 find-device
 * pairing, 11 battery home (headset state), 12 battery notify (adapter connection state,
 * "com.battery.Level"), 13 battery settings (headset state), 14 battery paired list (headset
 * state), 15 nearby pairing, 16 new find (FOUND).
 */
@SuppressLint("MissingPermission")
class BluetoothEventReceiver(val owner: Any, val mode: Int) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without an action carries nothing to act on and is dropped, as is any
        // broadcast under a mode not listed below.
        val action = intent.action ?: return
        when (mode) {
            8 -> onTrustedDiscovery(owner as AddMyTrustedDeviceActivity, action, intent)
            9 -> {
                val activity = owner as CheckBatteryLevelActivity
                if (action == "com.battery.Level") {
                    // -1 marks a missing level extra: the text then stays as it was, but the
                    // dialog is still dismissed.
                    val level = intent.getIntExtra("level", -1)
                    if (level >= 0) {
                        activity.txtBatteryLevel.text = "$level%"
                    }
                    activity.progressDialog.dismiss()
                } else if (action == BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED && isSettled(intent)) {
                    // The screen is built from the connected devices: build it again.
                    activity.recreate()
                }
            }
            10 -> {
                val activity = owner as FindMyDeviceActivity
                // Only a finished pairing, bonded or failed back to none, ends the wait;
                // BOND_BONDING broadcasts leave the dialog up.
                if (action == BluetoothDevice.ACTION_BOND_STATE_CHANGED && bondSettled(intent)) {
                    activity.progressDialog?.dismiss()
                    activity.progressDialog = null
                    // The receiver removes itself after the first finished pairing, so another
                    // pairing on this screen needs it registered again; the list is then redrawn
                    // with the new bond state.
                    activity.unregisterReceiver(this)
                    activity.recyclerViewAdapter?.notifyDataSetChanged()
                }
            }
            11 -> {
                if (action == BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED && isSettled(intent)) {
                    (owner as MyBatteryIndicatorHomeActivity).recreate()
                }
            }
            12 -> {
                val activity = owner as MyBatteryNotifyingActivity
                if (action == "com.battery.Level") {
                    // As in mode 9, a missing level (-1) leaves the status text unchanged.
                    val level = intent.getIntExtra("level", -1)
                    if (level >= 0) {
                        activity.txtDeviceStatus.text = "Battery : $level%"
                    }
                } else if (action == BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED) {
                    // A broadcast without the extra counts as disconnected; CONNECTING and
                    // DISCONNECTING leave the text alone.
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_DISCONNECTED)
                    if (state == BluetoothAdapter.STATE_CONNECTED) {
                        activity.txtDeviceStatus.text = "Bluetooth device connected"
                    } else if (state == BluetoothAdapter.STATE_DISCONNECTED) {
                        activity.txtDeviceStatus.text = "No device connected"
                    }
                }
            }
            13 -> {
                val activity = owner as MyBatterySettingActivity
                if (action == BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED && isSettled(intent)) {
                    // Called before connectedDevice is read for the name below.
                    activity.loadConnectedDevices()
                    // The connected state comes from this broadcast, not from connectedDevice, so
                    // the status and button follow the event even when no device name is
                    // available.
                    val connected = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED) == BluetoothProfile.STATE_CONNECTED
                    val device = activity.connectedDevice
                    activity.deviceNameText.text = device?.name ?: ""
                    activity.statusText.text = if (connected) "Bluetooth device connected" else "No device connected"
                    // The button offers the opposite action: disconnect while connected, connect
                    // otherwise.
                    activity.hspStatusText.text = activity.getString(if (connected) R.string.disconnect else R.string.connect)
                }
            }
            14 -> {
                if (action == BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED && isSettled(intent)) {
                    // A fresh task with kind 2 runs for every settled change, since a task
                    // instance can be executed only once.
                    BluetoothAsyncTask(owner as MyBattetyPairedDeviceActivity, 2).execute()
                }
            }
            15 -> {
                val activity = owner as MyNearByDeviceActivity
                if (action == BluetoothDevice.ACTION_BOND_STATE_CHANGED && bondSettled(intent)) {
                    // Read only after bondSettled; a null device still releases the screen's
                    // resources but updates no row.
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    MyNearByDeviceActivity.releaseResources(activity)
                    if (device != null) {
                        MyNearByDeviceActivity.updateDevice(activity, device)
                    }
                }
            }
            16 -> {
                val activity = owner as NewFindDeviceActivity
                if (action == BluetoothDevice.ACTION_FOUND) {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    // contains uses BluetoothDevice equality, which compares addresses, so
                    // repeated FOUND broadcasts for one device add it once.
                    if (device != null && !activity.foundDevices.contains(device)) {
                        activity.foundDevices.add(device)
                    }
                }
            }
        }
    }

    /** Discovery on the add-trusted screen: found devices become rows the list binds. */
    private fun onTrustedDiscovery(activity: AddMyTrustedDeviceActivity, action: String, intent: Intent) {
        // Assumes the screen created its scan animation before discovery broadcasts arrive; a null
        // view makes this throw NullPointerException.
        val animation = activity.scanAnimationView!!
        val noDevice = activity.findViewById<TextView>(R.id.nodevice)
        when (action) {
            BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                animation.visibility = View.VISIBLE
                noDevice.visibility = View.GONE
            }
            BluetoothDevice.ACTION_FOUND -> {
                // A broadcast without a device, or one arriving before the activity has its
                // devices list, is dropped.
                val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
                val rows = activity.devices ?: return
                // Duplicates are matched by address among DeviceSettings rows only; rows of other
                // types are skipped by the check.
                if (rows.any { it is DeviceSettings && it.address == device.address }) return
                val row = DeviceSettings()
                // An unnamed device is listed under its address, so a row's name is never null; a
                // device without a class passes 0 for its icon.
                row.name = device.name?.trim() ?: device.address
                row.address = device.address.trim()
                row.icon = MyBatteryIndicatorHomeActivity.iconForMajorClass(device.bluetoothClass?.majorDeviceClass ?: 0)
                rows.add(row)
                // setupDeviceList runs after each added row, so the screen is refreshed for every
                // device found.
                activity.setupDeviceList()
            }
            BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                animation.visibility = View.GONE
                // The no-device text shows only when the scan ended with no rows, whether the list
                // is null or empty; DISCOVERY_STARTED hid it.
                if (activity.devices.isNullOrEmpty()) {
                    noDevice.visibility = View.VISIBLE
                }
            }
        }
    }

    /** A headset profile change that reached connected or disconnected (not the steps between). */
    private fun isSettled(intent: Intent): Boolean {
        // -1 is no profile state, so a broadcast without the extra is never settled.
        val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
        return state == BluetoothProfile.STATE_CONNECTED || state == BluetoothProfile.STATE_DISCONNECTED
    }

    /** Pairing ended: bonded, or back to none. */
    private fun bondSettled(intent: Intent): Boolean {
        // ERROR as the default likewise keeps a broadcast without the extra from counting as
        // finished; BOND_BONDING is what gets filtered out.
        val state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
        return state == BluetoothDevice.BOND_BONDED || state == BluetoothDevice.BOND_NONE
    }
}
