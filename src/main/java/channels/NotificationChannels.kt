/*
 * Static helpers, callable from Java, that make the single channel CHANNEL_ID and set its options
 * one at a time on the channel passed in: blue lights, vibration and a badge.
 */
package channels

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color

/**
 * Builds the channel of the Bluetooth-event notices that carry allow/deny buttons
 * (MyBluetoothBroadcastReceiver posts them on channel id CHANNEL_ID). API 26 and up only.
 */
object NotificationChannels {
    const val CHANNEL_ID = "ForegroundServiceChannel"

    /** Nothing to set up before create(); kept for the callers' order of calls. */
    @JvmStatic
    fun prepare() {
    }

    /** A high-importance channel shown under the given name. */
    @JvmStatic
    fun create(name: String): NotificationChannel =
        NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_HIGH)

    @JvmStatic
    fun enableLights(channel: NotificationChannel) {
        // Light, vibration and badge settings only take effect if they are made before the channel
        // is passed to createNotificationChannel.
        channel.enableLights(true)
        channel.lightColor = Color.BLUE
    }

    @JvmStatic
    fun enableVibration(channel: NotificationChannel) {
        channel.enableVibration(true)
    }

    @JvmStatic
    fun showBadge(channel: NotificationChannel) {
        channel.setShowBadge(true)
    }
}
