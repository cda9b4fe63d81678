// Stand in for the stdlib's internal coroutine base classes (BaseContinuationImpl, RestrictedContinuationImpl,
// ContinuationImpl, SuspendLambda), which Kotlin code outside the stdlib cannot extend; invokeSuspend takes the
// result in its raw (compiled) form, and resumeWith runs it and hands a finished outcome on.
package coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class BaseContinuationImpl(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?>, java.io.Serializable {
    abstract fun invokeSuspend(result: Any?): Any?

    open fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
    }

    override fun resumeWith(result: Result<Any?>) {
        val error = result.exceptionOrNull()
        val outcome: Result<Any?> = try {
            val value = invokeSuspend(if (error == null) result.getOrNull() else RawResult.failure(error))
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (exception: Throwable) {
            Result.failure(exception)
        }
        // Resumes completion by a nested call; the stdlib unrolls this chain in a loop and
        // releases intercepted continuations.
        completion!!.resumeWith(outcome)
    }
}

/**
 * Lacks the stdlib's check that the completion's context is EmptyCoroutineContext.
 */
abstract class RestrictedContinuationImpl(completion: Continuation<Any?>?) : BaseContinuationImpl(completion) {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}

abstract class ContinuationImpl(completion: Continuation<Any?>?, private val ownContext: CoroutineContext?) : BaseContinuationImpl(completion) {
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = ownContext!!
}

abstract class SuspendLambda(completion: Continuation<Any?>?) : ContinuationImpl(completion)
