/*
 * Turns the equalizer on or off in response to a switch and keeps the rest of the screen
 * consistent with it. Turning it on creates a notification channel on API 26+, posts a
 * notification, checks the three effect switches, enables the preset spinner, the equalizer and
 * five band seek bars, and sets the status text. Turning it off cancels that notification and
 * reverses each step. Both directions end with persistState. If the effects are not ready, nothing
 * is changed and the activity is told instead.
 */
package app.bluetooth.ui

import android.app.NotificationManager
import android.os.Build
import android.widget.CompoundButton
import app.bluetooth.model.NotificationHelper
import app.compat.ApiCompat
import app.notify.NotificationBuilder
import app.versions.WrappedDelegate
import com.example.starappsbluetothapplication.activities.MyEqualizerActivity

class EqualizerSwitchListener(
    val activity: MyEqualizerActivity,
    val holder: WrappedDelegate
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (activity.effectsReady) {
            val seekBars = activity.bandSeekBars
            // holder.target is cast to the same activity type; it is used for system services and
            // resources, while activity supplies the widgets.
            val hostActivity = holder.target as MyEqualizerActivity

            if (isChecked) {
                // ==========================================
                // 开启均衡器并显示常驻通知
                // ==========================================
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // The channel is registered before the notification is posted, because on API
                    // 26+ a notification sent to a channel that doesn't exist is not shown.
                    ApiCompat.prepareNotificationChannel()
                    val channel = NotificationHelper.createDefaultChannel()
                    NotificationHelper.setChannelDescription(channel)
                    val notificationManager = hostActivity.getSystemService(NotificationManager::class.java)
                    notificationManager.createNotificationChannel(channel)
                }

                val message = hostActivity.resources.getString(2131886109)

                // 构建通知栏
                val notificationBuilder = NotificationBuilder(hostActivity, "Open")
                val notification = notificationBuilder.notification
                notification.icon = 2131689472
                notificationBuilder.priority = 0
                notificationBuilder.visibility = 1
                // Title and text both go through limitText before they are set on the builder.
                notificationBuilder.contentTitle = NotificationBuilder.limitText(message)
                notificationBuilder.contentText = NotificationBuilder.limitText("ON")
                notificationBuilder.category = "Open"
                notificationBuilder.setFlag(2, true)
                // The vibration pattern is an empty array.
                notification.vibrate = LongArray(0)

                val notificationManager = hostActivity.getSystemService("notification") as NotificationManager
                // Id 1 must stay the same as the id passed to cancel below, or turning the switch
                // off would leave the notification in place.
                notificationManager.notify(1, notificationBuilder.build())

                // Setting isChecked on these switches notifies their own change listeners when the
                // state actually changes, so other effect handlers may run here.
                activity.bassSwitch!!.isChecked = true
                activity.loudnessSwitch!!.isChecked = true
                activity.virtualizerSwitch!!.isChecked = true
                activity.presetSpinner!!.isEnabled = true
                activity.equalizer!!.setEnabled(true)
                activity.refreshEqualizer()

                // This needs bandSeekBars to hold at least five non-null entries; only indices 0
                // to 4 are touched.
                for (i in 0 until 5) {
                    seekBars[i]!!.isEnabled = true
                }

                activity.statusText!!.text = activity.resources.getString(2131886275)

            } else {
                // ==========================================
                // 关闭均衡器并移除通知
                // ==========================================
                val notificationManager = hostActivity.getSystemService("notification") as NotificationManager
                notificationManager.cancel(1)

                activity.bassSwitch!!.isChecked = false
                activity.loudnessSwitch!!.isChecked = false
                activity.virtualizerSwitch!!.isChecked = false
                activity.presetSpinner!!.isEnabled = false
                activity.equalizer!!.setEnabled(false)
                activity.refreshEqualizer()

                for (i in 0 until 5) {
                    seekBars[i]!!.isEnabled = false
                }

                activity.statusText!!.text = activity.resources.getString(2131886273)
            }

            // State is saved after either branch, but not when the effects are unavailable.
            activity.persistState()
        }
        else{
            activity.onEqualizerUnavailable()
        }
    }
}
