/*
 * Runs the same three-state step as BlockContinuation, but on RestrictedContinuationImpl, which
 * gets only completion and no CoroutineContext; the constructor also takes block before
 * completion.
 */
package A4

import com.google.android.gms.internal.measurement.AppGlobals
import coroutines.RestrictedContinuationImpl
import kotlin.coroutines.Continuation

class RestrictedBlockContinuation(
    @JvmField
    val block: Function2<Any?, Any?, Any?>,
    completion: Continuation<Any?>,
    @JvmField
    val receiver: Continuation<Any?>
) : RestrictedContinuationImpl(completion) {

    @JvmField
    var v = 0 // 0 -> not started, 1 -> started, 2 -> completed

    /**
     * The first call runs block.invoke and the second returns o, so v only moves from 0
     * to 1 to 2.
     */
    override fun invokeSuspend(o: Any?): Any? {
        return when (v) {
            0 -> {
                v = 1
                AppGlobals.throwOnFailure(o) // Rethrow exception if trying to start with exception
                // A block that returns without suspending makes its value this step's result; one
                // that suspends comes back here with v set to 1.
                block.invoke(receiver, this)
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
