/*
 * Turns the loader result messages of four screens into view updates on whatever looper it is
 * built with. The constructor fixes owner and mode together, and each mode casts owner to one
 * activity class, so a mismatched pair throws ClassCastException at the first message. For what 0
 * the mode's list is put on screen. Every message, whatever its what, then hides that screen's
 * loading view.
 */
package com.google.android.gms.internal.ads

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import app.bluetooth.ui.DeviceListAdapter as TrustedListAdapter
import app.devices.AppInfoAdapter
import com.example.starappsbluetothapplication.activities.AddMyTrustedDeviceActivity
import com.example.starappsbluetothapplication.activities.MyBattetyPairedDeviceActivity
import com.example.starappsbluetothapplication.activities.MyBluetoothPermissionAppActivity
import com.example.starappsbluetothapplication.activities.MyTrustedDeviceActivity

/**
 * The app's loader-result handler (the twin of app.bluetooth.ui.ActivityMessageHandler).
 * BluetoothAsyncTask sends what=0 after a full load and 99 on failure; mode picks the screen:
 * 2 add trusted device, 3 battery paired devices, 4 Bluetooth-permission apps, 6 trusted devices.
 * Every result hides the screen's loader.
 */
class LoaderResultHandler(val owner: Any, looper: Looper, val mode: Int) : Handler(looper) {

    override fun handleMessage(msg: Message) {
        // A mode outside 2, 3, 4 and 6 matches no branch, so its messages are ignored.
        when (mode) {
            2 -> {
                val activity = owner as AddMyTrustedDeviceActivity
                if (msg.what == 0) {
                    activity.setupDeviceList()
                }
                // scanAnimationView must be set by the time a message arrives; the !! throws on
                // null.
                activity.scanAnimationView!!.visibility = View.GONE
            }
            3 -> {
                val activity = owner as MyBattetyPairedDeviceActivity
                if (msg.what == 0) {
                    activity.refreshDeviceList()
                }
                activity.loadingAnimationView.visibility = View.GONE
            }
            4 -> {
                val activity = owner as MyBluetoothPermissionAppActivity
                if (msg.what == 0) {
                    // Each load builds a fresh kind 0 adapter over appList, and the activity keeps
                    // it in its adapter field.
                    activity.adapter = AppInfoAdapter(0).apply { items = activity.appList }
                    activity.recyclerView.adapter = activity.adapter
                    activity.emptyView.visibility = if (activity.appList.isEmpty()) View.VISIBLE else View.GONE
                }
                activity.loadingAnimation.visibility = View.GONE
            }
            6 -> {
                val activity = owner as MyTrustedDeviceActivity
                if (msg.what == 0) {
                    val list = activity.devices
                    activity.trustedAdapter = TrustedListAdapter(activity, activity, list)
                    // These are safe calls: a null recyclerView or statusText skips that update
                    // without failing.
                    activity.recyclerView?.adapter = activity.trustedAdapter
                    // Null and empty lists both show the status text.
                    activity.statusText?.visibility = if (list.isNullOrEmpty()) View.VISIBLE else View.GONE
                }
                activity.loadingAnimationView?.visibility = View.GONE
            }
        }
    }
}
