/*
 * A headless activity that answers a notice button. It checks which of the two notices is still
 * showing, applies allow or deny to each of them, then cancels both notices and finishes. The
 * stored preference device_name is the name the notice 1008 check compares against.
 */
package ui

import android.app.Activity
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager

/**
 * Answers the "allow" / "deny" buttons of MyBluetoothBroadcastReceiver's notices 1002 (Bluetooth
 * turned on) and 1008 (device name changed). The intents carry only the action, so the notice
 * still showing tells which event is answered. No screen of its own: it acts, closes the notice
 * and finishes.
 */
class AllowDenyActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Only the ids are kept. If both notices are showing, one press answers both; with no
        // notice showing, or an unknown action, the activity just closes.
        val shown = notificationManager.activeNotifications.map { it.id }
        // This is null on a device without Bluetooth; every branch checks for that, so then the
        // notices are only closed.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        val prefs = PreferenceManager.getDefaultSharedPreferences(this)
        if (intent.action == "allow") {
            // The new name becomes the known one, so it is not reported again.
            if (1008 in shown && adapter != null) {
                prefs.edit().putString("device_name", adapter.name).apply()
            }
        } else if (intent.action == "deny") {
            val knownName = prefs.getString("device_name", null)
            if (1008 in shown && adapter != null && knownName != null) {
                // Back to the name the receiver compared against; with none stored yet the
                // name stays as it is.
                adapter.setName(knownName)
            }
            // Allow on notice 1002 does nothing except close it. Deny acts only while Bluetooth is
            // still on.
            if (1002 in shown && adapter != null && adapter.isEnabled) {
                // From Android 12 an app may not switch Bluetooth off itself; the system
                // Bluetooth settings are opened instead, as on the home screen.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    startActivity(Intent("android.settings.BLUETOOTH_SETTINGS"))
                } else {
                    adapter.disable()
                }
            }
        }
        // Both ids are cancelled whatever the action was; cancelling an id that is not showing has
        // no effect.
        notificationManager.cancel(1002)
        notificationManager.cancel(1008)
        finish()
    }
}
