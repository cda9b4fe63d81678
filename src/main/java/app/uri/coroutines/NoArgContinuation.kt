/*
 * Runs a suspend lambda that asks owner.source to query and returns what that call yields. invoke
 * builds a fresh instance with create and starts it with Unit.
 */
package app.uri.coroutines

import com.google.android.gms.internal.measurement.AppGlobals
import coroutines.SuspendLambda
import kotlin.coroutines.Continuation

class NoArgContinuation(
    val owner: UriRepository,
    completion: Continuation<Any?>?
) : SuspendLambda(completion), Function2<Any?, Any?, Any?> {
    var label = 0

    /**
     * Each invocation starts a new instance from create, so every run keeps its own label.
     */
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val continuation = create(scope, completion as Continuation<*>?)
        return (continuation as NoArgContinuation).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        return NoArgContinuation(owner, completion as Continuation<Any?>?)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                AppGlobals.throwOnFailure(result)
                val source = owner.source
                // label moves to 1 before the call, so a resume after suspension takes the second
                // branch and returns the delivered value. Whatever query returns directly,
                // COROUTINE_SUSPENDED included, goes straight to the caller.
                label = 1
                return source.query(this)
            }
            1 -> {
                AppGlobals.throwOnFailure(result)
                return result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
