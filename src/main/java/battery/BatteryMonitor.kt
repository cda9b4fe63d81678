/*
 * Prepares everything an ongoing battery notification needs, once, at construction. On API 26 and
 * up it registers a low-importance channel without a badge, and it builds a reusable builder whose
 * tap reopens the battery screen. The builder is complete when init ends, so it is non-null after
 * construction, and callers only fill in the changing text and post it through
 * notificationManager.
 */
package battery

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.example.starappsbluetothapplication.R
import com.example.starappsbluetothapplication.activities.MyBatteryIndicatorHomeActivity

/**
 * Holds what the ongoing "Headset Battery" notification needs: the app context, the
 * NotificationManager and a ready builder (channel, icon, tap opens the battery screen).
 * MyBluetoothAlarmReceiver sets its title and text and posts it with id 1.
 */
class BatteryMonitor(context: Context) {

    /**
     * The application context is kept rather than the one passed in, so a builder held here does
     * not pin an activity.
     */
    val appContext: Context = context.applicationContext

    val notificationManager: NotificationManager =
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    var notificationBuilder: NotificationCompat.Builder? = null

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, appContext.getString(R.string.never), NotificationManager.IMPORTANCE_LOW)
            channel.setShowBadge(false)
            notificationManager.createNotificationChannel(channel)
        }
        val openBattery = Intent(appContext, MyBatteryIndicatorHomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // From API 31 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is required
        // there; older versions use FLAG_UPDATE_CURRENT.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        val builder = NotificationCompat.Builder(appContext, CHANNEL_ID)
        builder.setSmallIcon(R.drawable.ignore_3)
        builder.setContentIntent(PendingIntent.getActivity(appContext, 0, openBattery, flags))
        builder.setOngoing(true)
        builder.setOnlyAlertOnce(true)
        builder.setContentTitle(appContext.getString(R.string.never))
        notificationBuilder = builder
    }

    companion object {
        const val CHANNEL_ID = "battery_level"
    }
}
