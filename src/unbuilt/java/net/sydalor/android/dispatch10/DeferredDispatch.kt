/*
 * Runs one of several deferred actions chosen by an integer kind, using two untyped values
 * captured when the object is built. Each call to invoke casts those values to the types the
 * chosen branch needs and then calls a library or app method, changes a referenced object, or
 * builds a log string. A kind whose values have the wrong types fails with ClassCastException only
 * when invoke runs, not at construction. Any kind outside 0 to 28 falls through to the selection
 * magnifier center calculation. The instance keeps no state of its own; all side effects go
 * through the captured objects.
 */
package net.sydalor.android.dispatch10

import android.content.Context
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.input.OutputTransformation
import androidx.compose.foundation.text.input.TextFieldCharSequence
import androidx.compose.foundation.text.input.internal.CodepointTransformation
import androidx.compose.foundation.text.input.internal.OffsetMappingCalculator
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode
import androidx.compose.foundation.text.input.internal.TextFieldDecoratorModifierNode
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.toVisualText
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.foundation.text.selection.calculateSelectionMagnifierCenterAndroid
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.requireDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.Lifecycle
import androidx.window.reflection.ReflectionUtils
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import com.braze.managers.d1
import com.braze.managers.h1
import com.braze.managers.y0
import com.braze.models.Banner
import com.braze.models.IPropertiesObject
import com.braze.ui.actions.brazeactions.steps.StepData
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.ccpa.CCPAStationSettings
import com.torneren.android.app.feed.views.WeatherHomeViewHolder
import com.torneren.android.app.feed.views.WeatherLeadViewHolder
import com.torneren.android.app.utils.Navigator
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.welredor.android.engine.StateSyncEngineStateTracker
import com.welredor.android.state.api.model.StateResponse
import com.welredor.queryengine.queries.QueryStates
import java.lang.reflect.Method
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.Channel
import net.sydalor.android.lifecycle.LifecycleObserverHandle
import net.sydalor.android.modifier.OutlineHolder
import net.sydalor.android.modifier.SpacingState
import net.sydalor.android.textfield.MappedTextState
import net.sydalor.android.textfield.SelectionOffsets
import org.json.JSONArray
import timber.log.Timber

// Shared deferred action; `kind` selects what to run with the two captured values.
class DeferredDispatch(val kind: Int, val first: Any?, val second: Any?) : () -> Any? {

    /**
     * The result is the branch's value, or Unit for branches run only for their side effects, so
     * callers must know from kind what comes back.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> return h1.a(first as com.braze.events.internal.t, second as d1)
            1 -> return com.braze.managers.j.a(first as com.braze.managers.j, second as List<*>)
            2 -> return com.braze.managers.j.a(first as String, second as Banner)
            3 -> return com.braze.managers.n.a(first as com.braze.managers.n, second as String)
            4 -> return com.braze.managers.r.a(first as com.braze.managers.r, second as com.braze.models.k)
            5 -> return y0.a(first as List<*>, second as ArrayList<*>)
            6 -> return StepData.e(first as IntRange, second as StepData)
            7 -> {
                val clazz = first as Class<*>
                val method = second as Method
                // getMethod only finds public methods, inherited ones included, matching the name
                // and parameter types exactly; if there is none it throws NoSuchMethodException,
                // which is not caught here.
                val candidate = clazz.getMethod(method.name, *method.parameterTypes)
                // True only when the found method is public and ReflectionUtils.doesReturn accepts
                // the return type of the given method for it.
                return ReflectionUtils.isPublic(candidate) &&
                    ReflectionUtils.doesReturn(candidate, method.returnType)
            }
            8 -> return IPropertiesObject.b(first as String, second as IPropertiesObject)
            9 -> return com.braze.models.h.a(first, second as JSONArray)
            10 -> {
                (first as Channel<Any?>).trySend(second)
                return Unit
            }
            11 -> {
                val activity = first as HTVActivity
                val settings = second as CCPAStationSettings
                val buttonUrl = settings.buttonUrl
                // isBlank counts both "" and "   " as missing, so either one only logs a warning.
                // The URL is never passed to showPreferences; it only gates the call.
                if (buttonUrl.isBlank()) {
                    // Timber applies a tag to the next log call only, so the tag must be set right
                    // before w.
                    Timber.Forest.tag(activity.LOG_TAG)
                    Timber.Forest.w(null as Throwable?, "CCPA button was clicked but ccpa_appurldroid is empty.")
                } else {
                    activity.ketchManager.showPreferences()
                }

                return Unit
            }
            12 -> {
                val holder = first as OutlineHolder
                val scope = second as ContentDrawScope
                // Rebuilds the outline from the current draw size and layout direction each time
                // this runs, replacing whatever the holder stored before.
                holder.outline = holder.outlineFactory.createOutline(scope.size, scope.layoutDirection, scope)
                return Unit
            }
            13 -> {
                (first as Ref.ObjectRef<Any?>).element = (second as FocusableNode).currentValueOf(LocalPinnableContainer)
                return Unit
            }
            14 -> {
                val spacing = first as MarqueeSpacing
                val node = second as SpacingState
                return with(spacing) {
                    // The spacing is worked out with the node's own density, from the current int
                    // values of its start and end states.
                    node.requireDensity().calculateSpacing(node.start.intValue, node.end.intValue)
                }
            }
            15 -> {
                val node = first as TextFieldCoreModifierNode
                val ref = second as Ref.IntRef
                node.u.visualText
                // The factor is 1 only when the node is attached and its window has focus;
                // otherwise it is 2.
                val factor = if (node.isAttached && node.currentValueOf(LocalWindowInfo).isWindowFocused) {
                    1
                } else {
                    2
                }

                val element = ref.element
                // The ref's sign flips on every call. For example, with ref 5 and focus, the call
                // returns 5 and leaves -5; the next call without focus returns -10 and leaves 5.
                ref.element = element * -1
                return factor * element
            }
            16 -> {
                // Focus is requested only when the selection state is not already focused, which
                // avoids a repeated request.
                if (!(first as TextFieldSelectionState).isFocused) {
                    (second as TextFieldDecoratorModifierNode).requestFocus()
                }

                return Unit
            }
            17 -> {
                val state = first as TransformedTextFieldState
                val transformation = second as OutputTransformation
                // Uses the current value of a together with the state's selection wedge affinity.
                return SelectionOffsets.applyOutputTransformation(state.a.value, transformation, state.selectionWedgeAffinity)
            }
            18 -> {
                val state = first as TransformedTextFieldState
                val transformation = second as CodepointTransformation
                // When e holds a MappedTextState, its text is transformed; otherwise a.value is
                // used.
                val text: TextFieldCharSequence = (state.e?.value as MappedTextState?)?.text ?: state.a.value
                val affinity = state.selectionWedgeAffinity
                val calculator = OffsetMappingCalculator()
                val visualText = text.toVisualText(transformation, calculator)
                var mapped: MappedTextState? = null
                // If toVisualText hands back the same object, no mapped state is built and the
                // branch returns null.
                if (visualText !== text) {
                    // These mappings read the calculator that toVisualText filled in, so they must
                    // run after it. A null composition stays null.
                    val selection = SelectionOffsets.mapRangeToTransformed(text.selection, calculator, affinity)
                    val composition = text.composition?.let {
                        SelectionOffsets.mapRangeToTransformed(it, calculator, affinity)
                    }
                    mapped = MappedTextState(TextFieldCharSequence(visualText, selection, composition), calculator)
                }

                return mapped
            }
            19 -> {
                val impl = first as WorkManagerImpl
                val request = second as WorkRequest
                // Builds the update from the impl's processor, database, configuration and
                // schedulers plus the request's spec and tags, and returns WorkerUpdater.a's
                // result unchanged.
                return WorkerUpdater.a(
                    impl.processor,
                    impl.workDatabase,
                    impl.configuration,
                    impl.schedulers,
                    request.workSpec,
                    request.tags
                )
            }
            20 -> {
                val states = first as QueryStates
                val otherStates = second as QueryStates
                // Only builds a message string; both states appear through their toString.
                return "JAVASCRIPT: calculateDelta(" + states + ", " + otherStates + ")"
            }
            21 -> {
                val state = first as TextFieldSelectionState
                val handle = second as Handle
                // Only describes the cancelled drag; nothing about the selection state is changed.
                return "Selection Handle drag cancelled for draggingHandle: " +
                    state.draggingHandle +
                    " definedOn: " +
                    handle
            }
            22 -> return (first as CompositionErrorContextImpl).b.stackTraceForValue(second)
            23 -> {
                (first as Lifecycle).removeObserver(second as LifecycleObserverHandle)
                return Unit
            }
            24 -> {
                val holder = first as WeatherHomeViewHolder
                val stub = second as MediaStub
                // Uses the holder's navigator and activity, so the holder must still have an
                // activity when this runs.
                holder.navigator.startBrowseDetailActivity(holder.activity, stub)
                return Unit
            }
            25 -> {
                val holder = first as WeatherLeadViewHolder
                // With a null config the menu is passed as null, while the radar URL still comes
                // from the holder.
                val config = second as AppConfig?
                Navigator.startInteractiveRadar(
                    holder.context(),
                    config?.menu,
                    holder.wlUnit.radarUrl
                )
                return Unit
            }
            // Only the response's state field is forwarded, and the tracker's return value is
            // passed back.
            26 -> return (first as StateSyncEngineStateTracker).updateExternalState((second as StateResponse).state)
            // Opens a private preferences file. For example, "abc" opens "welredor-abc".
            27 -> return (first as Context).getSharedPreferences("welredor-" + (second as String), Context.MODE_PRIVATE)
            // Builds a log line; both collections are printed with their own toString.
            28 -> return "Persisted tpd usage - " + (first as LinkedHashMap<*, *>) + " (" + (second as List<*>) + ")"
            else -> return calculateSelectionMagnifierCenterAndroid(
                first as SelectionManager,
                (second as MutableState<IntSize>).value
            )
        }
    }
}
