/*
 * Runs a suspend lambda that fetches topics through owner.manager for the stored TopicsRequest and
 * returns the manager's result. invoke starts a fresh copy from create with Unit.
 */
package topicsession

import com.google.android.gms.internal.measurement.AppGlobals
import coroutines.SuspendLambda
import kotlin.coroutines.Continuation
import topics.TopicsRequest

class SourceContinuation(
    val owner: TopicsSession,
    val source: TopicsRequest,
    completion: Continuation<Any?>?
) : SuspendLambda(completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val continuation = create(scope, completion as Continuation<*>?)
        return (continuation as SourceContinuation).invokeSuspend(Unit)
    }

    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        return SourceContinuation(owner, source, completion as Continuation<Any?>?)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                AppGlobals.throwOnFailure(result)
                val manager = owner.manager
                // With label at 1, a resume after suspension returns the delivered result. A
                // direct return from getTopics, suspended marker included, reaches the caller
                // unchanged.
                label = 1
                return manager.getTopics(source, this)
            }
            1 -> {
                AppGlobals.throwOnFailure(result)
                return result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
