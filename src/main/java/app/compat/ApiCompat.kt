package app.compat

import android.os.VibrationEffect

/**
 * Calls that exist only on newer API levels, kept apart so older releases never load them.
 */
object ApiCompat {
    /** Nothing to set up before a channel is created; kept for the caller's order of calls. */
    @JvmStatic
    fun prepareNotificationChannel() {
    }

    /** The proximity alert: one 300 ms pulse at the default strength (API 26 and up). */
    @JvmStatic
    fun vibrationEffect(): VibrationEffect =
        VibrationEffect.createOneShot(300, VibrationEffect.DEFAULT_AMPLITUDE)
}
