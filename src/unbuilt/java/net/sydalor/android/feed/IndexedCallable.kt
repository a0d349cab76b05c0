/*
 * Turns one invoke() call into one of 29 indexed actions, plus a fallback, chosen by index when
 * the object is built. Each action casts target to the type it needs, so a target whose type does
 * not match its index throws ClassCastException when invoked. Return values differ by branch: read
 * values, newly built objects, strings, Unit for side-effect-only actions, and true for actions
 * that report they are done.
 */
package net.sydalor.android.feed

import android.content.Context
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.MarqueeAnimationMode
import androidx.compose.foundation.text.input.internal.CursorAnchorInfoController
import androidx.compose.foundation.text.input.internal.InputMethodManagerImpl
import androidx.compose.foundation.text.input.internal.LegacyTextInputMethodRequest
import androidx.compose.foundation.text.input.internal.TextLayoutState
import androidx.compose.foundation.text.input.internal.selection.TextFieldMagnifierNodeImpl28
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.calculateSelectionMagnifierCenterAndroid
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringNode
import androidx.compose.foundation.text.modifiers.TextStringSimpleNode
import androidx.compose.material.BackdropScaffoldKt
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.node.invalidateMeasurement
import androidx.compose.ui.node.invalidateSemantics
import androidx.fragment.app.Fragment
import androidx.lifecycle.CoroutineLiveData
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.savedStateHandlesVM
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.utils.EnqueueRunnable
import androidx.work.impl.utils.PreferenceUtils
import com.braze.enums.DeviceKey
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.models.outgoing.AttributionData
import com.braze.ui.contentcards.ContentCardsFragment
import com.torneren.android.app.application.permissions.PermissionResultMapperImpl
import com.torneren.android.app.application.permissions.PermissionsActivity
import com.torneren.android.app.feed.FeedViewModel
import com.torneren.android.app.videoplayer.DetailContentMapper
import com.torneren.android.app.videoplayer.fragment.HTVBaseVideoPlayerFragment
import com.torneren.android.app.videoplayer.fragment.HTVContentVideoPlayerFragment
import com.torneren.android.app.videoplayer.progresstracking.CreamRecommendationsVideoTracker
import com.torneren.android.feature_weather_alerts.presentation.AlertsViewModel
import com.welredor.android.common.WelredorRequestException
import com.welredor.android.context.PlatformProvider
import com.welredor.android.thirdparty.db.model.ThirdPartyDataUsageEntity
import com.welredor.queryengine.queries.QueryManager
import kotlinx.coroutines.launch
import net.sydalor.android.modifier.ClickActionNode
import net.sydalor.android.modifier.MarqueeNode
import net.sydalor.android.modifier.OverscrollContainerNode
import org.json.JSONException

/**
 * Runs one of several small actions on [target], picked by [index].
 */
class IndexedCallable(val target: Any, val index: Int) : () -> Any?{

    /**
     * Indices 0 to 28 each have their own branch. Any other value, negative ones included, falls
     * to the last branch, which treats target as a BackdropScaffoldState.
     */
    override fun invoke(): Any? = when (index) {
        // Reads the same flag that DelayedZipRefreshTask polls before it reloads the feed.
        0 -> (target as FeedViewModel).locationManager.shouldWaitForCurrentZipUpdate
        1 -> (target as WelredorRequestException).localizedMessage
        2 -> {
            (target as ClickActionNode).onClick?.invoke()
            // Returns true whether or not onClick is set, because a null handler is simply
            // skipped.
            true
        }
        3 -> {
            val node = target as MarqueeNode
            // A width is returned only when the content is wider than its container and either the
            // mode is not WhileFocused or the node has focus. For example, content 300, container
            // 200 and spacing 40 give 340f. In every other case the result is null.
            if (node.contentWidth.intValue > node.containerWidth.intValue &&
                (node.animationMode.value != MarqueeAnimationMode.WhileFocused || node.hasFocus.value)
            ) {
                val contentWidth = node.contentWidth.intValue
                (node.spacingPx() + contentWidth).toFloat()
            } else {
                null
            }
        }
        4 -> {
            val node = target as OverscrollContainerNode
            // The factory is read from the composition local and saved first. A null factory
            // leaves both overscrollFactory and overscrollEffect null.
            val factory = node.currentValueOf(LocalOverscrollFactory)
            node.overscrollFactory = factory
            node.overscrollEffect = factory?.createOverscrollEffect()
            Unit
        }
        5 -> (target as CursorAnchorInfoController).a()
        // Gets the InputMethodManager from the system services of the Context reached through a.
        6 -> (target as InputMethodManagerImpl).a.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The false argument builds the connection with fullEditor off.
        7 -> BaseInputConnection((target as LegacyTextInputMethodRequest).a, false)
        8 -> (target as TextLayoutState).a.value
        9 -> {
            // Enqueues the whole continuation. Unit is returned because only the side effect
            // matters.
            EnqueueRunnable.enqueue(target as WorkContinuationImpl)
            Unit
        }
        10 -> (target as PreferenceUtils).lastCancelAllTimeMillis
        11 -> {
            (target as AlertsViewModel).onErrorViewClicked()
            Unit
        }
        12 -> "result: " + (target as QueryManager.Result).toString()
        13 -> {
            val node = target as TextFieldMagnifierNodeImpl28
            // When u is false and the drag was not started by touch, this returns
            // Offset.Unspecified. Otherwise it computes the magnifier center from r, s, t and
            // magnifierSize.
            if (!node.u && node.s.directDragGestureInitiator != TextFieldSelectionState.InputType.Touch) {
                Offset.Unspecified
            } else {
                calculateSelectionMagnifierCenterAndroid(node.r, node.s, node.t, node.magnifierSize)
            }
        }
        14 -> {
            (target as CoroutineLiveData<*>).b = null
            Unit
        }
        15 -> (target as ViewModelStoreOwner).savedStateHandlesVM
        16 -> ContentCardsFragment.l(target as ContentCardsUpdatedEvent)
        17 -> {
            val fragment = target as HTVBaseVideoPlayerFragment
            val exoPlayer = fragment.exoPlayer
            // The closed-captions track is set only when a player exists. The button and caption
            // visibility update runs in both cases.
            if (exoPlayer != null) {
                fragment.trackSelectionHelper?.setClosedCaptionsTrack(exoPlayer)
            }
            fragment.updateButtonsAndCaptionsVisibilities()
            Unit
        }
        18 -> DetailContentMapper((target as HTVContentVideoPlayerFragment).ccpaRepository)
        19 -> {
            val node = target as TextAnnotatedStringNode
            // Clears the substitution, then invalidates semantics, measurement and draw so the
            // node is measured and drawn again, and returns true.
            node.clearSubstitution()
            node.invalidateSemantics()
            node.invalidateMeasurement()
            node.invalidateDraw()
            true
        }
        20 -> {
            val node = target as TextStringSimpleNode
            // Runs the same invalidation sequence as index 19, after first setting A to null.
            node.A = null
            node.invalidateSemantics()
            node.invalidateMeasurement()
            node.invalidateDraw()
            true
        }
        21 -> AttributionData.a(target as JSONException)
        22 -> com.braze.models.outgoing.g.a(target as DeviceKey)
        23 -> PermissionResultMapperImpl(target as PermissionsActivity)
        // Passes q the platform name, a ": " separator, and the http.agent system property, or the
        // fixed fallback text when that property is null.
        24 -> com.pubmatic.sdk.common.models.a_2.q(
            (target as PlatformProvider).platform.nameString,
            ": ",
            System.getProperty("http.agent") ?: "Android SDK 1.10.0"
        )
        25 -> "Error publishing tpd usage: " + (target as ThirdPartyDataUsageEntity)
        // Returns target unchanged once the cast succeeds, so a target that is not a Fragment
        // throws here.
        26 -> target as Fragment
        27 -> com.braze.models.outgoing.event.a_2.b(target as com.braze.models.q)
        28 -> {
            val tracker = target as CreamRecommendationsVideoTracker
            val playlistInfoGetter = tracker.playlistInfoGetter
            val currentPlaylistItem = playlistInfoGetter.currentPlaylistItem
            // The start event is sent only when the current item exists, is not nowcast, and sits
            // at index 0. The send runs in a coroutine launched from the tracker, so invoke
            // returns without waiting for it.
            if (currentPlaylistItem != null && !currentPlaylistItem.isNowcast
                && playlistInfoGetter.currentPlaylistIndex == 0
            ) {
                tracker.launch { tracker.sendPlaylistStartEvent() }
            }
            Unit
        }
        else -> with((target as BackdropScaffoldState).a()) { BackdropScaffoldKt.b.toPx() }
    }

}
