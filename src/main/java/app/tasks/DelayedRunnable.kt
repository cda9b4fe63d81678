/*
 * Dispatches on kind when run: any kind other than 16 does nothing, and for 16 target must be a
 * BatteryCheckClickListener or the cast throws.
 */
package app.tasks

import app.devices.BatteryCheckClickListener

/**
 * A job posted to run later; kind says which. Kind 16 redraws the battery list of a
 * BatteryCheckClickListener, so its row shows the level the device reports by then.
 */
class DelayedRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            16 -> (target as BatteryCheckClickListener).adapter.notifyDataSetChanged()
        }
    }
}
