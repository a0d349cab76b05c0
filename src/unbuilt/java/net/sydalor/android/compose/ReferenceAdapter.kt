/*
 * Adapts a function reference into a two-argument callable that also counts as a suspend function,
 * routing invoke to one of three fixed targets chosen by kind. The constructor arguments pass
 * through to AdaptedFunctionReference, and receiver supplies the object each call acts on. The
 * suppressions let the code reach members that are not normally visible from this module.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package net.sydalor.android.compose

import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.material.pullrefresh.PullRefreshKt
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.unit.Velocity

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.AdaptedFunctionReference

class ReferenceAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val kind: Int
) : AdaptedFunctionReference(arity, receiver, owner, name, signature, flags), Function2<Any?, Any?, Any?>, SuspendFunction {
    /**
     * In kinds 1 and 2 the second argument is a Continuation, so those calls follow the suspend
     * calling convention and may return the coroutine suspension marker instead of a value.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when(kind){
            0 -> {
                (receiver as ComposableLambdaImpl).invoke(p1 as Composer, (p2 as Number).toInt())
                // The lambda's own result is discarded and Unit returned.
                Unit
            }
            1 -> {
                // Velocity is passed unboxed as its packed long value.
                ScrollableNode.`_access$ensureMouseWheelScrollNodeInitialized$onWheelScrollStopped`(
                    receiver as ScrollableNode, (p1 as Velocity).unbox_impl(), p2 as Continuation<Long>)
            }
            else -> {
                PullRefreshKt.`access$pullRefresh$onRelease`(
                    receiver as PullRefreshState, (p1 as Number).toFloat(), p2 as Continuation<Unit>)
            }
        }
    }
}
