/*
 * Copies each level given to setProgress, for example by SettingsObserver, straight into
 * musicVolumeBar; with any mode other than 25, every update is dropped.
 */
package M0

import callbacks.ValueListener
import com.example.starappsbluetothapplication.activities.MyBatterySettingActivity

/**
 * A volume callback for MyBatterySettingActivity. Mode 25 moves the music (media) slider.
 */
class MusicVolumeListener(private val activity: MyBatterySettingActivity, private val mode: Int) : ValueListener {

    override fun setProgress(value: Int) {
        if (mode == 25) {
            activity.musicVolumeBar.progress = value
        }
    }
}
