package A4

import com.google.android.gms.internal.measurement.k1_2
import coroutines.RestrictedContinuationImpl
import kotlin.coroutines.Continuation

class b_2(
    @JvmField
    val w: Function2<Any?, Any?, Any?>,
    d: Continuation<Any?>,
    @JvmField
    val x: Continuation<Any?>
) : RestrictedContinuationImpl(d) {

    @JvmField
    var v = 0 // 0 -> not started, 1 -> started, 2 -> completed

    /**
     * The first call starts the work through w.invoke and the second returns o, so v only moves from 0
     * to 1 to 2.
     */
    override fun invokeSuspend(o: Any?): Any? {
        return when (v) {
            0 -> {
                v = 1
                k1_2.z(o) // Rethrow exception if trying to start with exception
                w.invoke(x, this)
            }
            1 -> {
                v = 2
                k1_2.z(o)
                o
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
