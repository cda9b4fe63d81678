/*
 * register() builds a SettingsObserver, stores it in observer and registers it. That field is the
 * activity's only handle for unregistering it, and each call replaces the stored one.
 */
package N2

import D1.SettingsObserver
import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import callbacks.ValueListener

/**
 * Keeps a volume slider in step with volume changes made elsewhere. The activity unregisters
 * observer itself (in onDestroy) and then sets it to null.
 */
class ObserverRegistrar(@JvmField var activity: Activity) {
    @JvmField
    var observer: SettingsObserver? = null

    /**
     * Registers a SettingsObserver on Settings.System. Volume changes are written there, so each
     * change hands the current level of streamType to the callback.
     */
    fun register(streamType: Int, callback: ValueListener) {
        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // The main-looper handler puts onChange, and so the slider update in the callback, on the
        // UI thread.
        val settingsObserver = SettingsObserver(Handler(Looper.getMainLooper()), audioManager, streamType, callback)
        observer = settingsObserver
        // With notifyForDescendants true, a change under any per-setting URI below Settings.System
        // also triggers the observer.
        activity.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, settingsObserver)
    }
}
