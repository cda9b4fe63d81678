/*
 * Handles a compound button's checked change by choosing, from mode, one of three targets that the
 * same target reference is cast to. Mode 0 forwards the event to a Chip's internal listener. Mode
 * 1 starts battery monitoring from MyBatteryIndicatorHomeActivity, first asking for Bluetooth to
 * be enabled, and then stores the "service" flag; unchecking clears that flag and cancels the
 * "update" alarm unless "widgetUpdate" is set. Any other mode registers or unregisters a
 * MyBluetoothEqualizerReceiver for Bluetooth broadcasts on MyBluetoothEqualizerActivity.
 */
package app.ui.toggles

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log
import android.view.KeyEvent
import android.widget.CompoundButton

import battery.BatteryMonitor
import com.example.starappsbluetothapplication.R
import com.example.starappsbluetothapplication.activities.MyBatteryIndicatorHomeActivity
import com.example.starappsbluetothapplication.activities.MyBluetoothEqualizerActivity
import com.example.starappsbluetothapplication.bluetoothreceivers.MyBluetoothAlarmReceiver
import com.example.starappsbluetothapplication.bluetoothreceivers.MyBluetoothEqualizerReceiver
import com.google.android.material.chip.Chip

/**
 * mode and target must agree, because each branch casts target without a check; a mismatch such as
 * mode 1 with a Chip throws ClassCastException.
 */
class ServiceToggleListener(
    val target: KeyEvent.Callback,
    val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (mode) {
            0 -> {
                val chip = target as Chip
                // Passes the change on to the chip's own listener. Nothing happens when it is
                // null.
                chip.onCheckedChangeListenerInternal?.onCheckedChanged(buttonView, isChecked)
            }
            1 -> {
                val activity = target as MyBatteryIndicatorHomeActivity
                if (isChecked) {
                    val adapter = activity.bluetoothAdapter
                    // With Bluetooth off, the system enable prompt is launched and the method
                    // returns, so no monitor, broadcast or preference write happens on this
                    // change. The outcome reaches the activity's onActivityResult under
                    // requestEnableBluetooth.
                    if (!adapter.isEnabled) {
                        activity.startActivityForResult(
                            Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"),
                            MyBatteryIndicatorHomeActivity.requestEnableBluetooth
                        )
                        return
                    }

                    // The monitor is kept in a companion field, so each new check replaces
                    // whatever monitor was stored before.
                    MyBatteryIndicatorHomeActivity.batteryMonitor = BatteryMonitor(activity)
                    activity.scheduleWidgetUpdates()
                    // An explicit broadcast with action "update" reaches MyBluetoothAlarmReceiver
                    // right away.
                    Intent(activity.getApplicationContext(), MyBluetoothAlarmReceiver::class.java)
                        .setAction("update")
                        .let { activity.sendBroadcast(it) }

                    val sharedPreferences: SharedPreferences? =
                        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                    // The safe calls skip the write when the preferences or the editor is null.
                    // apply updates memory now and writes to disk in the background.
                    sharedPreferences?.edit()?.let { editor ->
                        editor.putBoolean("service", true)
                        editor.apply()
                    }
                    return
                }

                // Unchecking records "service" as false before the alarm is considered.
                val sharedPreferences2: SharedPreferences? =
                    PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                sharedPreferences2?.edit()?.let { editor ->
                    editor.putBoolean("service", false)
                    editor.apply()
                }

                val sharedPreferences3: SharedPreferences? =
                    PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                // A null preferences object or a missing key reads as false, and that leads to
                // cancelling the alarm.
                val widgetUpdate = sharedPreferences3?.getBoolean("widgetUpdate", false) ?: false
                if (!widgetUpdate) {
                    // cancel removes only alarms whose PendingIntent matches this one, meaning
                    // request code 5 and an Intent with the same receiver component and "update"
                    // action. The flags differ by version because Android 12 (S) and later require
                    // a mutability flag.
                    val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.getBroadcast(
                            activity,
                            5,
                            Intent(activity.getApplicationContext(), MyBluetoothAlarmReceiver::class.java)
                                .setAction("update"),
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    } else {
                        PendingIntent.getBroadcast(
                            activity,
                            5,
                            Intent(activity.getApplicationContext(), MyBluetoothAlarmReceiver::class.java)
                                .setAction("update"),
                            PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    }
                    // "alarm" is the value of Context.ALARM_SERVICE.
                    val alarmManager = activity.getSystemService("alarm") as AlarmManager
                    alarmManager.cancel(pendingIntent)
                }
            }
            else -> {
                val activity = target as MyBluetoothEqualizerActivity
                activity.serviceEnabled = !isChecked
                if (isChecked) {
                    activity.serviceEnabled = true
                    activity.txtServiceOnOff.setText(activity.getString(R.string.receiver_on))
                    activity.receiverRegistered = true
                    // The receiver is stored on the activity so the unchecked branch can
                    // unregister the same instance.
                    activity.receiver = MyBluetoothEqualizerReceiver()

                    // The package filter is built but never registered.
                    IntentFilter().apply {
                        addAction("android.intent.action.PACKAGE_ADDED")
                        addAction("android.intent.action.PACKAGE_REMOVED")
                        addAction("android.intent.action.PACKAGE_CHANGED")
                        addAction("android.intent.action.PACKAGE_REPLACED")
                        addDataScheme("package")
                    }

                    // Only this filter is passed to registerReceiver. It covers adapter discovery,
                    // power state, scan mode, local name and connection changes, plus device ACL
                    // and bond changes.
                    IntentFilter().apply {
                        addAction("android.bluetooth.adapter.action.DISCOVERY_STARTED")
                        addAction("android.bluetooth.adapter.action.DISCOVERY_FINISHED")
                        addAction("android.bluetooth.adapter.action.STATE_CHANGED")
                        addAction("android.bluetooth.device.action.ACL_CONNECTED")
                        addAction("android.bluetooth.device.action.ACL_DISCONNECTED")
                        addAction("android.bluetooth.adapter.action.SCAN_MODE_CHANGED")
                        addAction("android.bluetooth.adapter.action.LOCAL_NAME_CHANGED")
                        addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED")
                        addAction("android.bluetooth.device.action.BOND_STATE_CHANGED")
                    }.also { activity.registerReceiver(activity.receiver, it) }

                    Log.d("BluetoothReceiver", "Receiver Registered")
                    return
                }

                activity.serviceEnabled = false
                activity.txtServiceOnOff.setText(activity.getString(R.string.receiver_off))
                // Copying the mutable property into a local lets the null check smart cast.
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered.
                val receiver = activity.receiver
                if (receiver != null) {
                    activity.unregisterReceiver(receiver)
                }
                activity.receiverRegistered = false
                Log.d("BluetoothReceiver", "Receiver Unregistered")
            }
        }
    }
}
