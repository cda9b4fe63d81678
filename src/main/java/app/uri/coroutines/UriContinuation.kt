package app.uri.coroutines

import A4.a_2
import B4.h
import H4.p_2
import android.net.Uri
import com.google.android.gms.internal.measurement.AppGlobals
import x4.g_2
import z4.d_2

/**
 * Suspend state machine. At label 0 it submits uri, and label 1 is the resume after submit
 * suspended.
 */
class UriContinuation(
    val owner: UriRepository,
    val uri: Uri,
    completion: d_2<Any?>?
) : h(completion), p_2 {
    var label = 0

    override fun e(scope: Any?, completion: Any?): Any? {
        val continuation = g(scope, completion as d_2<*>?)
        return (continuation as UriContinuation).h(g_2.c)
    }

    override fun g(value: Any?, completion: d_2<*>?): d_2<g_2> {
        return UriContinuation(owner, uri, completion as d_2<Any?>?)
    }

    override fun h(result: Any?): Any? {
        val coroutineSuspended = a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                AppGlobals.throwOnFailure(result)
                val source = owner.source
                // label is set before the call so a later resume takes branch 1.
                label = 1
                // If submit finishes without suspending, its result is dropped. Both paths then
                // return the same value.
                if (source.submit(uri, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> {
                AppGlobals.throwOnFailure(result)
                return g_2.c
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return g_2.c
    }
}
