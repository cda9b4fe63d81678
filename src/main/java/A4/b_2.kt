package A4

import B4.g_2
import H4.p_2
import com.google.android.gms.internal.measurement.AppGlobals
import z4.d_2

class b_2(
    @JvmField
    val w: p_2,
    d: d_2<Any?>,
    @JvmField
    val x: d_2<Any?>
) : g_2(d) {

    @JvmField
    var v = 0 // 0 -> not started, 1 -> started, 2 -> completed

    /**
     * The first call starts the work through w.e and the second returns o, so v only moves from 0
     * to 1 to 2.
     */
    override fun h(o: Any?): Any? {
        return when (v) {
            0 -> {
                v = 1
                AppGlobals.throwOnFailure(o) // Rethrow exception if trying to start with exception
                w.e(x, this)
            }
            1 -> {
                v = 2
                AppGlobals.throwOnFailure(o)
                o
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
