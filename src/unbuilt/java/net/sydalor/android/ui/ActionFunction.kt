/*
 * Turns a one-argument function into a two-argument one, with mode choosing how the arguments are
 * used. The argument can be forwarded to PushSDK.a, called with the first argument, or asked for
 * the threshold of a dismiss direction derived from two DismissValues.
 */
package net.sydalor.android.ui

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ThresholdConfig

import com.velsarix.android.PushSDK
import com.velsarix.android.appmessages.k

/**
 * Adapts the one-argument [action] to a two-argument call, in the way selected by [mode].
 */
class ActionFunction(
    @JvmField val action: (Any?) -> Any?,
    @JvmField val mode: Int,
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? = when (mode) {
        0 -> PushSDK.a(action, p1 as k?, p2 as Throwable?)
        1 -> {
            // The Int cast only checks p2, and a null p2 throws. The span comes from action
            // applied to the scope alone.
            val scope = p1 as LazyGridItemSpanScope?
            p2 as Int
            action.invoke(scope) as GridItemSpan
        }
        // Modes 2 and 3 behave the same: p2 must be Unit or null, the action's result is dropped,
        // and Unit is returned.
        2 -> {
            p2 as Unit?
            action.invoke(p1)
            Unit
        }
        3 -> {
            p2 as Unit?
            action.invoke(p1)
            Unit
        }
        else -> {
            // For example, Default to DismissedToEnd gives StartToEnd. Default to Default, or a
            // move between the two dismissed values, gives null, and the !! below then throws
            // NullPointerException.
            val from = p1 as DismissValue?
            val to = p2 as DismissValue?
            // Direction of the swipe implied by the transition between the two values
            val direction: DismissDirection? = when {
                from == to && from == DismissValue.Default -> null
                from == to && from == DismissValue.DismissedToEnd -> DismissDirection.StartToEnd
                from == to && from == DismissValue.DismissedToStart -> DismissDirection.EndToStart
                from == DismissValue.Default && to == DismissValue.DismissedToEnd -> DismissDirection.StartToEnd
                from == DismissValue.Default && to == DismissValue.DismissedToStart -> DismissDirection.EndToStart
                from == DismissValue.DismissedToEnd && to == DismissValue.Default -> DismissDirection.StartToEnd
                from == DismissValue.DismissedToStart && to == DismissValue.Default -> DismissDirection.EndToStart
                else -> null
            }
            action.invoke(direction!!) as ThresholdConfig
        }
    }
}
