/*
 * Runs a suspend lambda that passes uri together with an InputEvent to
 * owner.source.submitWithEvent, finishing with Unit. create copies owner, uri and event into a new
 * instance, so each invoke works on its own label.
 */
package app.uri.coroutines

import android.net.Uri
import android.view.InputEvent
import com.google.android.gms.internal.measurement.AppGlobals
import coroutines.SuspendLambda
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class UriEventContinuation(
    val owner: UriRepository,
    val uri: Uri,
    val event: InputEvent,
    completion: Continuation<Any?>?
) : SuspendLambda(completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val continuation = create(scope, completion as Continuation<*>?)
        return (continuation as UriEventContinuation).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        return UriEventContinuation(owner, uri, event, completion as Continuation<Any?>?)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                AppGlobals.throwOnFailure(result)
                val source = owner.source
                // Setting label to 1 first means that when submitWithEvent suspends and later
                // resumes this continuation, the second branch returns Unit. A direct,
                // non-suspended result is ignored.
                label = 1
                if (source.submitWithEvent(uri, event, this) === coroutineSuspended) {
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
