// Stand in for the stdlib's internal coroutine base classes under their obfuscated names (B4.a_2 BaseContinuationImpl,
// B4.g_2 RestrictedContinuationImpl, B4.c_2 ContinuationImpl, B4.h SuspendLambda): h(result) is invokeSuspend and
// g(value, completion) is create; resumeWith runs h on the raw result and hands a finished outcome on.
package B4

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class a_2(@JvmField val completion: Continuation<Any?>?) : Continuation<Any?>, java.io.Serializable {
    /** invokeSuspend, given the result in its raw (compiled) form */
    abstract fun h(result: Any?): Any?

    /** create */
    open fun g(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")
    }

    override fun resumeWith(result: Result<Any?>) {
        val error = result.exceptionOrNull()
        val outcome: Result<Any?> = try {
            val value = h(if (error == null) result.getOrNull() else RawResult.failure(error))
            if (value === COROUTINE_SUSPENDED) return
            Result.success(value)
        } catch (exception: Throwable) {
            Result.failure(exception)
        }
        completion!!.resumeWith(outcome)
    }
}

abstract class g_2(completion: Continuation<Any?>?) : a_2(completion) {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext
}

abstract class c_2(completion: Continuation<Any?>?, private val ownContext: CoroutineContext?) : a_2(completion) {
    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    override val context: CoroutineContext
        get() = ownContext!!
}

abstract class h(completion: Continuation<Any?>?) : c_2(completion)
