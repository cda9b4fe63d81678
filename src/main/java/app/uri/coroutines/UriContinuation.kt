/*
 * Runs a suspend lambda that hands uri to owner.source.submit and completes with Unit. invoke
 * creates a fresh instance carrying the same owner and uri and starts it with Unit. A label other
 * than 0 or 1 throws IllegalStateException.
 */
package app.uri.coroutines

import android.net.Uri
import com.google.android.gms.internal.measurement.AppGlobals
import coroutines.SuspendLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class UriContinuation(
    val owner: UriRepository,
    val uri: Uri,
    completion: Continuation<Any?>?
) : SuspendLambda(completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val continuation = create(scope, completion as Continuation<*>?)
        return (continuation as UriContinuation).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        return UriContinuation(owner, uri, completion as Continuation<Any?>?)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                AppGlobals.throwOnFailure(result)
                val source = owner.source
                label = 1
                // Only COROUTINE_SUSPENDED is passed up. Any other value from submit is dropped,
                // and the lambda finishes with Unit, just as the resumed branch does.
                if (source.submit(uri, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                AppGlobals.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
