/*
 * show() builds one notification on a single channel and posts it under id. The same id is the
 * PendingIntent request code, so each id gets its own tap intent.
 */
package alerts

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.example.starappsbluetothapplication.R
import com.example.starappsbluetothapplication.activities.MySplashActivity

/**
 * Posts the plain Bluetooth-event notices (discovery, connection, pairing, untrusted device):
 * app name as title, the message as text, tap opens the app. A notice with the same id replaces
 * the earlier one.
 */
object Notifier {
    private const val CHANNEL_ID = "bluetooth_events"

    @JvmStatic
    fun show(id: Int, context: Context, message: String) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val title = context.getString(R.string.app_name)
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists only updates its name, so the channel is
            // created on every call rather than tracked; its visible name is the app name.
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT))
            Notification.Builder(context, CHANNEL_ID)
        } else {
            @Suppress("DEPRECATION")
            Notification.Builder(context)
        }
        val open = Intent(context, MySplashActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
        // there. Earlier, FLAG_UPDATE_CURRENT lets a new intent replace an older one with the same
        // request code.
        val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
        val notification = builder
            .setSmallIcon(R.drawable.ignore_3)
            .setContentTitle(title)
            .setContentText(message)
            .setStyle(Notification.BigTextStyle().bigText(message))
            .setContentIntent(PendingIntent.getActivity(context, id, open, flags))
            .setAutoCancel(true)
            .build()
        manager.notify(id, notification)
    }
}
