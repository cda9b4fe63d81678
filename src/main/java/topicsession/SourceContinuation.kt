package topicsession

import B4.h
import H4.p_2
import com.google.android.gms.internal.measurement.AppGlobals
import topics.TopicsRequest
import x4.g_2
import z4.d_2

/**
 * Suspend state machine. At label 0 it asks manager for topics of source, and at label 1 it
 * returns the resumed value.
 */
class SourceContinuation(
    val owner: TopicsSession,
    val source: TopicsRequest,
    completion: d_2<Any?>?
) : h(completion), p_2 {
    var label = 0

    override fun e(scope: Any?, completion: Any?): Any? {
        val continuation = g(scope, completion as d_2<*>?)
        return (continuation as SourceContinuation).h(g_2.c)
    }

    override fun g(value: Any?, completion: d_2<*>?): d_2<g_2> {
        return SourceContinuation(owner, source, completion as d_2<Any?>?)
    }

    override fun h(result: Any?): Any? {
        when (label) {
            0 -> {
                AppGlobals.throwOnFailure(result)
                val manager = owner.manager
                // label is set before the call so a resume after suspension takes branch 1.
                label = 1
                // Whatever getTopics returns, a result or the suspension marker, is passed back
                // unchanged.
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
