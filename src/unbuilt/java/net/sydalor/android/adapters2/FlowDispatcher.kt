/*
 * Routes every value a flow emits to one of many targets, with the target and the integer kind
 * fixed in the constructor. Each call to emit casts target to the type that kind implies, then
 * forwards the value, reacts to it, or treats the emission as a bare signal. Kinds 5, 9, 11, 12,
 * 13, 15 and 16 never read the value. A target or value of the wrong type fails with
 * ClassCastException when a value is emitted, not at construction, so kind and target must be
 * chosen together. Kind 3 is the only branch that suspends for demand, while kinds 17 and 18
 * suspend through send and emit on their targets.
 */
package net.sydalor.android.adapters2

import android.app.Activity
import android.graphics.Rect
import androidx.activity.Api26Impl
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.input.internal.ComposeInputMethodManager
import androidx.compose.foundation.text.input.internal.CursorAnchorInfoController
import androidx.compose.foundation.text.input.internal.InputMethodManager
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.Final
import androidx.lifecycle.LiveDataScope
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.torneren.android.app.application.HeaderLoader
import com.torneren.android.app.application.appconfig.AppConfigManagerImpl
import com.torneren.android.app.drawer.MainDrawerActivity
import com.torneren.android.app.support.events.ApiConfigEvent
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG as APP_LOG_TAG
import com.torneren.android.app.utils.location.LocationDisclaimerManager
import com.welredor.android.EventProperties
import com.welredor.android.ScopedTrackerImpl
import io.reactivex.ObservableEmitter
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.reactive.FlowSubscription
import net.sydalor.android.state.SliderValueHolder
import timber.log.Timber

// Flow collector whose behaviour on each emitted value is selected by [kind].
class FlowDispatcher(val target: Any, val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any kind above 18, and any negative kind, falls through to the else branch and adds the
        // value to a collection.
        when (kind) {
            0 -> Api26Impl.setPipParamsSourceRectHint(target as Activity, value as Rect)
            // Only a release runs the callback, so a press that ends in a cancel never fires it.
            1 -> if (value is PressInteraction.Release) (target as () -> Unit).invoke()
            2 -> {
                val holder = target as MutableIntState
                // Keeps a running count of open interactions: e.g. Press, then Focus, then Release
                // leaves 1. The count is above zero while a press or focus is still open, provided
                // each one is later matched by its release, cancel or unfocus.
                when (value as Interaction) {
                    is PressInteraction.Press, is FocusInteraction.Focus -> holder.intValue++
                    is PressInteraction.Release, is FocusInteraction.Unfocus, is PressInteraction.Cancel -> holder.intValue--
                }
            }

            3 -> {
                val sub = target as FlowSubscription
                // The value is delivered before demand is checked, so the item that uses up the
                // last request still goes out; while demand remains, ensureActive makes a
                // cancelled collection throw instead of emitting again.
                sub.subscriber.onNext(value)
                // Suspend until more items are requested once the outstanding demand is used up.
                if (FlowSubscription.e.decrementAndGet(sub) <= 0) suspendCancellableCoroutine<Unit> { cont ->
                    FlowSubscription.f.set(sub, cont)
                } else sub.coroutineContext.ensureActive()
            }

            4 -> (target as ObservableEmitter<Any?>).onNext(value)
            5 -> {
                val dataStore = target as DataStoreImpl<*>
                // Each emission starts a new read unless the current state of dataStore.h is
                // already Final.
                if (dataStore.h.currentState !is Final) dataStore.readDataAndUpdateCache(true)
            }

            6 -> {
                val activity = target as MainDrawerActivity
                Timber.tag(activity.LOG_TAG).d("AppConfig received")
                activity.checkIfConfigChanged(value as AppConfig)
            }

            // The State is read on every emission, so the lambda it holds at that moment handles
            // the value, not the one present when this collector was built.
            7 -> (target as State<(Boolean) -> Unit>).value(value as Boolean)
            // Any Number is accepted and narrowed, e.g. the Double 0.25 becomes 0.25f.
            8 -> (target as SliderValueHolder).valueState.floatValue = (value as Number).toFloat()
            9 -> {
                val mgr = target as LocationDisclaimerManager
                Timber.tag(mgr.APP_LOG_TAG).d("AppConfig received, resetting shouldKeepChecking flag")
                // Every emission sets the flag back to true, whatever the value.
                mgr.shouldKeepChecking = true
            }

            10 -> (target as ScopedTrackerImpl).n = value as EventProperties
            11 -> (target as HeaderLoader).triggerUpdate()
            12 -> (target as InputMethodManager).startStylusHandwriting()
            13 -> (target as ComposeInputMethodManager).startStylusHandwriting()
            14 -> (target as CursorAnchorInfoController).c.updateCursorAnchorInfo(value as android.view.inputmethod.CursorAnchorInfo)
            // Each emission turns the autofill highlight off.
            15 -> (target as TextFieldDecoratorModifierNode).setAutofillHighlightOn(false)
            16 -> (target as AppConfigManagerImpl).ticker.start()
            // send suspends while the channel cannot take the value, so upstream waits instead of
            // dropping it.
            17 -> (target as ProducerScope<Any?>).send(value)
            18 -> (target as LiveDataScope<Any?>).emit(value)
            else -> (target as MutableCollection<Any?>).add(value)
        }
    }
}
