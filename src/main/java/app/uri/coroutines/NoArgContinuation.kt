package app.uri.coroutines

import B4.h
import H4.p_2
import com.google.android.gms.internal.measurement.AppGlobals
import x4.g_2
import z4.d_2

/**
 * Suspend state machine. At label 0 it calls query, and at label 1 it returns the value it was
 * resumed with.
 */
class NoArgContinuation(
    val owner: UriRepository,
    completion: d_2<Any?>?
) : h(completion), p_2 {
    var label = 0

    /**
     * Each invocation starts a new instance from g, so every run keeps its own label.
     */
    override fun e(scope: Any?, completion: Any?): Any? {
        val continuation = g(scope, completion as d_2<*>?)
        return (continuation as NoArgContinuation).h(g_2.c)
    }

    override fun g(value: Any?, completion: d_2<*>?): d_2<g_2> {
        return NoArgContinuation(owner, completion as d_2<Any?>?)
    }

    override fun h(result: Any?): Any? {
        when (label) {
            0 -> {
                AppGlobals.throwOnFailure(result)
                val source = owner.source
                // label is set before the call so a resume after suspension takes branch 1.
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
