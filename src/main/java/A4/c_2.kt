package A4

import H4.p_2
import com.google.android.gms.internal.measurement.AppGlobals
import z4.d_2
import z4.i

class c_2(
    d: d_2<Any?>,
    context: i,
    @JvmField
    val y: p_2,
    @JvmField
    val z: d_2<Any?>
) : B4.c_2(d, context) {

    @JvmField
    var x = 0 // 0 -> not started, 1 -> started, 2 -> completed

    /**
     * This follows the same three-call order: the first call runs y.e, the second returns o, and
     * any later call throws.
     */
    override fun h(o: Any?): Any? {
        return when (x) {
            0 -> {
                x = 1
                AppGlobals.throwOnFailure(o) // Rethrow exception if trying to start with exception
                y.e(z, this)
            }
            1 -> {
                x = 2
                AppGlobals.throwOnFailure(o)
                o
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
