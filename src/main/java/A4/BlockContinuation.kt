/*
 * Turns a two-argument block into a resumable step of ContinuationImpl: the counter x decides what
 * each resumption does, and the block receives this object as its continuation.
 */
package A4

import com.google.android.gms.internal.measurement.AppGlobals
import coroutines.ContinuationImpl
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class BlockContinuation(
    completion: Continuation<Any?>,
    context: CoroutineContext,
    @JvmField
    val block: Function2<Any?, Any?, Any?>,
    @JvmField
    val receiver: Continuation<Any?>
) : ContinuationImpl(completion, context) {

    @JvmField
    var x = 0 // 0 -> not started, 1 -> started, 2 -> completed

    /**
     * This follows the same three-call order: the first runs block.invoke, the second returns o, and
     * any later call throws.
     */
    override fun invokeSuspend(o: Any?): Any? {
        return when (x) {
            0 -> {
                x = 1
                AppGlobals.throwOnFailure(o) // Rethrow exception if trying to start with exception
                // Because this is passed as the continuation, a block that suspends later
                // re-enters invokeSuspend with x already 1, and that resumption returns its value.
                block.invoke(receiver, this)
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
