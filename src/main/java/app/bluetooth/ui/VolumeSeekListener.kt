/*
 * Applies a SeekBar's progress straight to an audio stream's volume. The type picks how the
 * AudioManager is reached: through the activity's field, through the activity's system service, or
 * with the target itself being the AudioManager. The SeekBar's range must match the stream's
 * volume range, since progress is passed on unscaled. Changes are applied on every progress event,
 * whether or not the user made them; touch start and stop do nothing.
 */
package app.bluetooth.ui

import android.content.Context
import android.media.AudioManager
import android.widget.SeekBar
import com.example.starappsbluetothapplication.activities.MyBatterySettingActivity

class VolumeSeekListener : SeekBar.OnSeekBarChangeListener {

    val type: Int     // 类型：0 = 蓝牙通话音量（经由 Activity），1 = 媒体音量（经由 Activity），其他 = 媒体音量（直接使用 AudioManager）
    /**
     * Its runtime type must match type: an activity for 0 and 1, an AudioManager for any other
     * value, or the casts below throw.
     */
    val target: Any    // 宿主活动对象 (MyBatterySettingActivity 或 AudioManager)

    constructor(target: Any, type: Int) {
        this.type = type
        this.target = target
    }

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (type) {
            0 -> {
                val activity = target as MyBatterySettingActivity
                // Any exception from setting this stream is swallowed, so a failed change leaves
                // the volume as it was without telling anyone.
                try {
                    // 调整音量流
                    activity.audioManager!!.setStreamVolume(6, progress, 1)
                    activity.audioManager!!.adjustStreamVolume(6, 0, 1)
                } catch (e: Exception) {
                }
            }
            1 -> {
                // The AudioManager is looked up again on each progress event instead of being
                // cached.
                val am = (target as MyBatterySettingActivity).getSystemService(Context.AUDIO_SERVICE) as AudioManager
                am.setStreamVolume(3, progress, 1)
                am.adjustStreamVolume(3, 0, 1)
            }
            else -> {
                (target as AudioManager).setStreamVolume(3, progress, 0)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // 无动作
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // 无动作
    }
}
