/*
 * Saves one settings switch into the default preferences each time it is toggled, under the key
 * chosen by index.
 */
package components

import android.content.Context
import android.preference.PreferenceManager
import android.widget.CompoundButton

/**
 * The seven notification switches of MySettingActivity; index picks the default-prefs key the
 * switch saves (the keys MyBluetoothBroadcastReceiver reads).
 */
class SwitchCheckListener(val context: Context, val index: Int) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Indexes 0 to 5 pick their own key; 6 and any other value, negative ones included, save
        // notify_device_trusted.
        val key = when (index) {
            0 -> "notify_bluetooth_on_off"
            1 -> "notify_device_discoverability"
            2 -> "notify_device_discovery"
            3 -> "notify_device_name"
            4 -> "notify_device_connection"
            5 -> "notify_device_pairing"
            else -> "notify_device_trusted"
        }
        // apply saves in the background, and the new value can be read at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, isChecked).apply()
    }
}
