/*
 * ObserverRegistrar creates this with a main-looper handler, so onChange and the callback it calls
 * run on the UI thread. The level is read live from AudioManager, not taken from the change.
 */
package D1

import android.media.AudioManager
import android.database.ContentObserver
import android.os.Handler
import callbacks.ValueListener

/**
 * Watches the system settings. On every change it reads the current volume of streamType and
 * passes it to the callback.
 */
class SettingsObserver(
    handler: Handler,
    private val audioManager: AudioManager,
    private val streamType: Int,
    private val callback: ValueListener
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        callback.setProgress(audioManager.getStreamVolume(streamType))
    }
}
