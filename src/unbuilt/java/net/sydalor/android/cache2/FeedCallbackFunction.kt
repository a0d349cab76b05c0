/*
 * Implements one Function1 whose behaviour is picked by the integer type given with target. Each
 * branch casts target and the argument p1 to the types it expects, then either does a side effect
 * and returns Unit or returns a computed value. The branches cover feed view visibility,
 * accessibility labels, widget saving, third-party usage reporting, channel cancellation, progress
 * polling, type-projection text, and Compose gesture, drag and offset callbacks. A type paired
 * with the wrong argument fails at the cast. Any type outside 0 to 28 falls through to the
 * offset-adjusting else branch.
 */
package net.sydalor.android.cache2

import androidx.compose.foundation.contextmenu.ContextMenuState
import androidx.compose.foundation.draganddrop.DragAndDropStartDetectorScope
import androidx.compose.foundation.gestures.DragEvent
import androidx.compose.foundation.gestures.NestedScrollScope
import androidx.compose.foundation.gestures.ScrollableNode
import androidx.compose.foundation.gestures.ScrollingLogic
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.selection.MouseSelectionObserver
import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.DismissState
import androidx.compose.material.SnackbarData
import androidx.compose.material.SwipeableState
import androidx.compose.material.c
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

import arrow.core.Option

import com.google.android.material.tabs.TabLayout
import com.elnefen.android.hub.androidutils.miscellaneous.setVisible as setHubVisible
import com.elnefen.magnumapi.network.model.data.WidgetData
import com.elnefen.magnumapi.network.model.unit.FeedUnit
import com.elnefen.magnumapi.network.model.unit.WeatherExtendedCarouselUnit
import com.torneren.android.app.feed.views.MrecUnitViewHolder
import com.torneren.android.app.feed.views.OlympicRecUnitViewHolder
import com.torneren.android.app.feed.views.WeatherHomeViewHolder
import com.torneren.android.app.feed.views.WeatherLeadViewHolder
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.torneren.android.app.utils.kotlinextensions.setVisible
import com.torneren.android.app.videoplayer.PlaylistItem
import com.torneren.android.app.videoplayer.fragment.HTVContentVideoPlayerFragment
import com.torneren.android.app.videoplayer.progresstracking.ExoVideoProgressTracker
import com.torneren.android.app.videoplayer.ui.CorePlayerUIImpl
import com.torneren.android.feature_widget.domain.WidgetDataUpdater
import com.welredor.android.common.cache.Cache
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.thirdparty.ThirdPartyDataUsageRecorder
import com.welredor.android.thirdparty.UsageTooLargeThrowable

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.atomic.AtomicInteger

import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.jvm.internal.TypeReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed

import net.sydalor.android.dispatch9.ActionConsumer
import net.sydalor.android.dispatch11.UsageReportCallable
import net.sydalor.android.errors.ThrowableUtils
import net.sydalor.android.reporting.BooleanFunction
import net.sydalor.android.reporting.OnErrorResumeFunction
import net.sydalor.android.reporting.ThirdPartyReportAction
import net.sydalor.android.draganddrop.DragAndDropFilter
import net.sydalor.android.draganddrop.DragShadowDrawer
import net.sydalor.android.snackbar.SnackbarDataWrapper
import net.sydalor.android.math.MathUtils
import net.sydalor.android.offsets.OffsetAdjuster

import timber.log.Timber

/**
 * Shared single-argument callback; [type] selects which behaviour is applied to [target].
 */
class FeedCallbackFunction(
    @JvmField val target: Any?,
    @JvmField val type: Int
) : Function1<Any?, Any?> {

    /**
     * Every branch ends with its own return, so the when only dispatches and its value is never
     * used.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                // The tab's node is marked as a heading and never as selected, and the tab state
                // goes into the description instead: a selected tab titled Sports reads "Sports,
                // expanded" and an unselected one reads "Sports, collapsed".
                val tab = target as TabLayout.Tab
                val info = p1 as AccessibilityNodeInfoCompat
                info.isHeading = true
                info.isSelected = false
                info.contentDescription =
                    tab.text.toString() + if (tab.isSelected) ", expanded" else ", collapsed"
                return Unit
            }
            1 -> {
                // Cases 1 to 4 share one shape: the Boolean argument shows or hides a view owned
                // by the holder. Cases 1 and 2 toggle the whole item view, while cases 3 and 4
                // touch only the sponsor ad container, and case 4 uses the hub visibility helper
                // instead of the app one.
                val holder = target as MrecUnitViewHolder
                holder.itemView.setVisible(p1 as Boolean)
                return Unit
            }
            2 -> {
                val holder = target as OlympicRecUnitViewHolder
                holder.itemView.setVisible(p1 as Boolean)
                return Unit
            }
            3 -> {
                val holder = target as WeatherHomeViewHolder
                holder.binding.topContainer.sponsorAdAndLabelContainer.setVisible(p1 as Boolean)
                return Unit
            }
            4 -> {
                val holder = target as WeatherLeadViewHolder
                holder.binding.topContainer.wlSponsorAdAndLabelContainer.setHubVisible(p1 as Boolean)
                return Unit
            }
            5 -> {
                val fragment = target as HTVContentVideoPlayerFragment
                // The failure is logged as a warning under the fragment's tag and goes no further,
                // so the caller gets Unit.
                Timber.tag(fragment.LOG_TAG).w(p1 as Throwable, "could not get data for recommendation")
                return Unit
            }
            6 -> {
                val updater = target as WidgetDataUpdater
                // Persists the received widget data through the updater's repository.
                updater.repository.saveWidgetData(p1 as WidgetData)
                return Unit
            }
            7 -> {
                val unit = target as WeatherExtendedCarouselUnit
                // Predicate that is true only when the incoming feed unit equals the captured
                // carousel unit.
                return (p1 as FeedUnit) == unit
            }
            8 -> {
                val counter = target as AtomicInteger
                val option = p1 as Option<*>
                // The decrement runs on every call because it is the left operand, and the result
                // is true only on the call that brings the counter to zero with an empty option.
                // Starting at 2, the first call gives 1 and false, and the second gives 0 and true
                // if the option is empty.
                return counter.decrementAndGet() == 0 && option.isEmpty()
            }
            9 -> {
                val recorder = target as ThirdPartyDataUsageRecorder
                val triple = p1 as Triple<String, Map<String, Map<String, Any?>>, SdkConfiguration>
                val identity = triple.first
                val usage = triple.second
                val config = triple.third
                // Excluded keys are removed from each inner map, then outer entries left empty are
                // dropped: with exclusions {x}, {a={x=1,y=2}, b={x=3}} becomes {a={y=2}}.
                val filtered = usage.mapValues { entry ->
                    entry.value.filterKeys { !config.tpdReportingExclusions.contains(it) }
                }
                val nonEmpty = filtered.filterValues { it.isNotEmpty() }
                // The size is measured only after filtering, so excluded keys and emptied entries
                // never count toward the limit.
                val size = ThirdPartyDataUsageRecorder.calculateSize(nonEmpty)

                // The 51200 limit is inclusive: a size of exactly 51200 goes to
                // UsageReportCallable, and one more yields an error Single carrying both the size
                // and the limit. Nothing runs until the returned Completable is subscribed, and
                // then the work runs on the io scheduler. Success and error each hand nonEmpty to
                // a ThirdPartyReportAction, and the error is then passed to onErrorResumeNext.
                return when {
                    size <= 51200 -> Single.fromCallable<Unit>(
                        UsageReportCallable(recorder, config, identity, nonEmpty)
                    )
                    else -> Single.error(
                        UsageTooLargeThrowable(size, 51200)
                    )
                }
                    .subscribeOn(Schedulers.io())
                    .doOnError(ActionConsumer(ThirdPartyReportAction(recorder, nonEmpty, 0), 25))
                    .doOnSuccess(ActionConsumer(ThirdPartyReportAction(recorder, nonEmpty, 1), 26))
                    .ignoreElement()
                    .onErrorResumeNext(OnErrorResumeFunction(BooleanFunction(4), 1))
            }
            10 -> {
                val state = target as ContextMenuState
                // Opens the context menu at the given offset by replacing its status.
                state.status = ContextMenuState.Status.Open(p1 as Offset)
                return Unit
            }
            11 -> {
                // Every channel is cancelled even if some throw: the first failure is kept, later
                // ones are attached to it as suppressed, and it is rethrown only after the loop
                // ends.
                val targets = target as Array<ReceiveChannel<*>>
                val original = p1 as Throwable
                var failure: Throwable? = null
                for (channel in targets) {
                    try {
                        channel.cancelConsumed(original)
                    } catch (t: Throwable) {
                        if (failure == null) failure = t else ThrowableUtils.addSuppressed(
                            failure,
                            t
                        )
                    }
                }
                if (failure != null) throw failure
                return Unit
            }
            12 -> {
                val observer = target as MouseSelectionObserver
                val change = p1 as PointerInputChange
                // The pointer change is consumed only when onExtendDrag returns true; otherwise it
                // is left for other handlers.
                if (observer.onExtendDrag(change.position)) {
                    change.consume()
                }
                return Unit
            }
            13 -> {
                val tracker = target as ExoVideoProgressTracker
                val ignored = p1 as Int
                // The Int argument is unused. The coroutine is launched in the tracker's scope on
                // the default dispatcher and reports watch time about every 250 ms while active,
                // skipping the report when no listener is set.
                tracker.launch(Dispatchers.Default) {
                    while (coroutineContext.isActive) {
                        tracker.exoVideoProgressTrackerListener?.onProgress(tracker.watchTimeMillis)
                        kotlinx.coroutines.delay(250)
                    }
                    tracker.exoVideoProgressTrackerListener?.onProgress(tracker.watchTimeMillis)
                }
                return Unit
            }
            14 -> {
                val cache = target as Cache<Any>
                // Stores the argument in the cache; a null argument throws at the !! before the
                // cache is touched.
                cache.set(p1!!)
                return Unit
            }
            15 -> {
                val typeReference = target as TypeReference
                val kTypeProjection = p1 as KTypeProjection
                // A null variance marks a star projection and renders as "*". Otherwise the type
                // text gets the variance prefix, so an OUT projection of T renders as "out T" and
                // an invariant one as plain T.
                if (kTypeProjection.variance == null) return "*"
                val kType = kTypeProjection.type
                val projection = kType as? TypeReference
                val typeText = projection?.asString(true) ?: kType.toString()
                return when (kTypeProjection.variance) {
                    KVariance.INVARIANT -> typeText
                    KVariance.IN -> "in $typeText"
                    KVariance.OUT -> "out $typeText"
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            16 -> {
                val scope = target as DragAndDropStartDetectorScope
                val offset = p1 as Offset
                // Starts a drag-and-drop transfer from the pressed offset.
                scope.requestDragAndDropTransfer(offset)
                return Unit
            }
            17 -> {
                val filter = target as DragAndDropFilter
                val drag = p1 as DragAndDropEvent
                // Acceptance of the drag event is left entirely to the filter's predicate.
                return filter.predicate(drag) as Boolean
            }
            18 -> {
                val drawer = target as DragShadowDrawer
                val scope = p1 as DrawScope
                drawer.shadowPainter.drawDragShadow(scope)
                return Unit
            }
            19 -> {
                val state = target as BackdropScaffoldState
                val floatValue = p1 as Float
                // The Float argument is unused; the result comes only from the state.
                return with(state.a()) { c.toPx() }
            }
            20 -> {
                val drawerState = target as BottomDrawerState
                val density = p1 as Density
                // Density is unused. The drawer offset goes through MathUtils.roundToInt and
                // becomes the y coordinate, with x fixed at 0.
                return IntOffset(0, MathUtils.roundToInt(drawerState.requireOffset()))
            }
            21 -> {
                val state = target as SnackbarData
                val comparison = p1 as SnackbarDataWrapper
                // True when the wrapper holds snackbar data equal to this one.
                return comparison.snackbarData == state
            }
            22 -> {
                val state = target as DismissState
                val density = p1 as Density
                // Horizontal counterpart of case 20: the dismiss offset becomes the x coordinate,
                // y stays 0, and density is unused.
                val offset = (state.offset.value as Number).toFloat()
                return IntOffset(MathUtils.roundToInt(offset), 0)
            }
            23 -> {
                val state = target as SwipeableState
                val delta = p1 as Float
                // The delta is added to g and the sum is clamped to k..l. e gets the clamped part
                // plus any resistance for the overflow, f gets the overflow, and g keeps the
                // unclamped sum. With g at 90, delta 20 and range 0..100, the sum is 110, the
                // clamped part 100 and the overflow 10. coerceIn throws if k exceeds l.
                val newRawOffset = state.g.floatValue + delta
                val clampedResidual = newRawOffset.coerceIn(state.k, state.l)
                val rawResidual = newRawOffset - clampedResidual
                val extraResistance = state.resistance?.computeResistance(rawResidual) ?: 0f
                state.e.floatValue = clampedResidual + extraResistance
                state.f.floatValue = rawResidual
                state.g.floatValue = newRawOffset
                return Unit
            }
            24 -> {
                val playerUI = target as CorePlayerUIImpl
                val item = p1 as PlaylistItem
                // indexOf gives -1 for an item not in the playlist, and takeIf turns that into
                // null so nothing plays, but the overlay is hidden either way.
                val index = playerUI.player
                    .currentPlaylist
                    .indexOf(item)
                    .takeIf { it >= 0 }

                if (index != null) playerUI.player.playItemAtPlaylistIndex(index)
                playerUI.togglePlaylistOverlay(false)
                return Unit
            }
            25 -> {
                val manager = target as FocusManager
                val scope = p1 as KeyboardActionScope
                // Clears focus; the keyboard action scope is unused.
                manager.clearFocus()
                return Unit
            }
            26 -> {
                val scope = target as NestedScrollScope
                val delta = p1 as DragEvent.DragDelta
                // Scrolls by the drag delta as user input, with overscroll applied.
                scope.scrollByWithOverscroll(delta.delta, NestedScrollSource.UserInput)
                return Unit
            }
            27 -> {
                val node = target as ScrollableNode
                val coords = p1 as LayoutCoordinates
                node.S.onFocusBoundsChanged(coords)
                return Unit
            }
            28 -> {
                val logic = target as ScrollingLogic
                val velocity = p1 as Offset
                return Offset(
                    logic.a(logic.k, velocity.packedValue, logic.j)
                )
            }
            else -> {
                val adjuster = target as OffsetAdjuster
                val translation = p1 as Offset
                // Fallback for every other type, including unexpected ones: the translation is
                // passed in packed Long form and the returned Long is wrapped back into an Offset.
                return Offset(adjuster.adjust(adjuster.scope, translation.packedValue, adjuster.source))
            }
        }
    }
}
