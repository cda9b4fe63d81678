package battery

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import D.q_2
import com.example.starappsbluetothapplication.R
import com.example.starappsbluetothapplication.activities.MyBatteryIndicatorHomeActivity

/**
 * Holds what the ongoing "Headset Battery" notification needs: the app context, the
 * NotificationManager and a ready builder (channel, icon, tap opens the battery screen).
 * MyBluetoothAlarmReceiver sets its title and text and posts it with id 1.
 */
class BatteryMonitor(context: Context) {

    val appContext: Context = context.applicationContext

    val notificationManager: NotificationManager =
        appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    var notificationBuilder: q_2? = null

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CHANNEL_ID, appContext.getString(R.string.never), NotificationManager.IMPORTANCE_LOW)
            channel.setShowBadge(false)
            notificationManager.createNotificationChannel(channel)
        }
        val openBattery = Intent(appContext, MyBatteryIndicatorHomeActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        val builder = q_2(appContext, CHANNEL_ID)
        builder.r.icon = R.drawable.ignore_3
        builder.g = PendingIntent.getActivity(appContext, 0, openBattery, flags)
        builder.d(Notification.FLAG_ONGOING_EVENT, true)
        builder.d(Notification.FLAG_ONLY_ALERT_ONCE, true)
        builder.e = q_2.b(appContext.getString(R.string.never))
        notificationBuilder = builder
    }

    companion object {
        const val CHANNEL_ID = "battery_level"
    }
}
