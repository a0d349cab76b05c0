/*
 * A single callable class that switches on an integer selector fixed at construction. Each branch
 * casts the captured value and the call argument to its own types. The branches complete futures,
 * prune stored preference sets, render HTML disclaimer text with links, adjust app bar and drawer
 * offsets, build draw caches, read WorkManager results and update play or pause controls. Branch
 * 12 creates a second instance with selector 13 to draw the layer it records. A mismatch between
 * the selector and the runtime types ends in ClassCastException, and any selector outside 0 to 28
 * runs the Nowcast activity branch.
 */
package net.sydalor.android.a20

import android.text.Html
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListMeasuredItemProvider
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.BottomAppBarScrollBehavior
import androidx.compose.material3.BottomAppBarState
import androidx.compose.material3.ClockDialNode
import androidx.compose.material3.DrawerDefaults
import androidx.compose.material3.DrawerState
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.IndicatorLineNode
import androidx.compose.material3.LocalShapes
import androidx.compose.material3.SingleRowTopAppBarOverrideScope
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.TwoRowsTopAppBarOverrideScope
import androidx.compose.material3.WideNavigationRailStateImpl
import androidx.compose.material3.WideNavigationRailValue
import androidx.compose.material3.fromToken
import androidx.compose.material3.tokens.FilledTextFieldTokens
import androidx.compose.material3.u
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorProducer
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.addOutline
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.core.view.ViewCompat
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.work.WorkQuery
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.toRawQuery
import com.elnefen.android.hub.LOG_TAG
import com.torneren.android.app.customview.appbar.ActionbarTray
import com.torneren.android.app.customview.appbar.carousel.AlertCarouselFragment
import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewHolder
import com.torneren.android.app.feed.views.utilitymap.UtilityMapViewModel
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapItem
import com.torneren.android.app.utils.getUrls
import com.torneren.android.app.utils.kotlinextensions.HtmlListTagHandler
import com.torneren.android.app.utils.kotlinextensions.replaceBrokenHtmlListTags
import com.torneren.android.feature_location_disclaimer.presentation.ViewState
import com.torneren.android.feature_location_disclaimer.ui.LocationDisclaimerFragment
import com.torneren.android.feature_nowcast.ui.NowcastActivity
import com.pubmatic.sdk.common.cache.a_2
import torneren.android.feature_common.R
import java.util.UUID
import java.util.concurrent.CompletableFuture
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import net.sydalor.android.callbacks.g4
import net.sydalor.android.callbacks.ma
import net.sydalor.android.callbacks.t5

/** Single-argument function whose behaviour is selected by [selector], working on the captured value [captured]. */
@Suppress("UNCHECKED_CAST")
class SelectorFunction(
  @JvmField val captured: Any?,
  @JvmField val selector: Int,
) : (Any?) -> Any? {

  /**
   * The captured value is read once into c. Side-effect branches return Unit, branch 1 returns
   * null, and the other branches return the value they compute.
   */
  override fun invoke(p1: Any?): Any? {
    val c = captured
    return when (selector) {
      0 -> {
        val future = c as CompletableFuture<Unit>
        val e = p1 as Throwable?
        if (e == null) {
          future.complete(Unit)
        } else {
          future.completeExceptionally(e)
        }
        Unit
      }
      1 -> {
        // Keeps only today's entry in every set-valued preference and stores how many sets remain.
        val store = c as net.sydalor.android.ap.g
        val preferences = p1 as MutablePreferences
        val countKey = net.sydalor.android.ap.g.c
        var count = 0L
        for ((key, value) in preferences.asMap()) {
          if (value is Set<*>) {
            // store.b is called again with the current time for every set-valued entry. Entries
            // that are not sets are left untouched.
            val today = store.b(System.currentTimeMillis())
            if (value.contains(today)) {
              // The set is replaced by a one-element set. For example, {"x","t"} where today's
              // value is "t" becomes {"t"}, and count rises by one.
              preferences[key as Preferences.Key<Set<String>>] = java.util.Set.of(today)
              count += 1L
              continue
            }
            // A set that lacks today's value is removed entirely rather than emptied.
            preferences.remove(key)
          }
        }
        // When no set survived, the count key is removed instead of being stored as zero.
        if (count == 0L) {
          preferences.remove(countKey)
        } else {
          preferences[countKey] = count
        }
        null
      }
      2 -> {
        val fragment = c as LocationDisclaimerFragment
        val state = p1 as ViewState
        val disclaimerText = state.disclaimerData.disclaimerText
        // A null text becomes empty. Newlines become <br /> because HTML parsing folds raw line
        // breaks. List tags are repaired and then handled by HtmlListTagHandler, and mode 0 is the
        // legacy mode.
        val spanned = Html.fromHtml(
            (disclaimerText ?: "").replace("\n", "<br />", false).replaceBrokenHtmlListTags(),
            0,
            null,
            HtmlListTagHandler())
        fragment.binding.onboardingLocationDisclaimerTV.text = spanned
        val onboardingLocationDisclaimerTV = fragment.binding.onboardingLocationDisclaimerTV
        // Linkify adds spans for plain web URLs in addition to those from the HTML.
        // LinkMovementMethod is what makes the link spans respond to taps.
        Linkify.addLinks(onboardingLocationDisclaimerTV, Linkify.WEB_URLS)
        onboardingLocationDisclaimerTV.movementMethod = LinkMovementMethod.getInstance()
        // Only the first URL in the spanned text gets an accessibility action. A missing or blank
        // URL adds none.
        val url = spanned.getUrls().firstOrNull()
        if (url != null && !url.isBlank()) {
          val actionLabel = fragment.getString(R.string.accessibility_open_privacy_notice)
          ViewCompat.addAccessibilityAction(
              fragment.binding.onboardingLocationDisclaimerTV,
              actionLabel,
              a_2(2, fragment, url))
        }
        Unit
      }
      3 -> {
        val vector = c as MutableVector<MeasureResult>
        // Children are placed for every collected result, in vector order.
        vector.forEach { it.placeChildren() }
        Unit
      }
      4 -> {
        val values = c as PaddingValues
        val info = p1 as InspectorInfo
        // These entries are what layout inspection shows for this modifier.
        info.name = "padding"
        info.properties["paddingValues"] = values
        Unit
      }
      5 -> {
        val measurable = c as Measurable
        with(p1 as Placeable.PlacementScope) {
          // The child is measured at a fixed zero size and placed at the origin, so it joins
          // layout without taking space.
          measurable.measure(Constraints.fixed(0, 0)).place(0, 0)
        }
        Unit
      }
      6 -> {
        val state = c as BottomAppBarState
        val scope = p1 as AnimationScope<Float, *>
        // The animation's current value is copied into the offset on each animation frame.
        state.heightOffset = scope.value
        Unit
      }
      7 -> {
        val behavior = c as BottomAppBarScrollBehavior
        val delta = p1 as Float
        val state = behavior.state
        // The bottom bar subtracts the delta, while branches 10 and 11 add it. An offset of -20
        // with delta 5 gives -25 here.
        state.heightOffset = state.heightOffset - delta
        Unit
      }
      8 -> {
        val node = c as ClockDialNode
        val offset = p1 as Offset
        // The work runs in a coroutine launched from g4 with the node and offset, so this call
        // returns at once.
        node.coroutineScope.launch(block = g4(node, offset, null))
        Unit
      }
      9 -> {
        val pair = c as Pair<*, *>
        val receiver = p1 as SemanticsPropertyReceiver
        // Only the first element of the pair is used, and it must be a String.
        receiver.contentDescription = pair.first as String
        Unit
      }
      10 -> {
        val scope = c as SingleRowTopAppBarOverrideScope
        val delta = p1 as Float
        val state = scope.scrollBehavior.state
        state.heightOffset = state.heightOffset + delta
        Unit
      }
      11 -> {
        val scope = c as TwoRowsTopAppBarOverrideScope
        val delta = p1 as Float
        val state = scope.scrollBehavior.state
        state.heightOffset = state.heightOffset + delta
        Unit
      }
      12 -> {
        val producer = c as ColorProducer?
        val scope = p1 as CacheDrawScope
        // The layer is obtained from the cache scope and records the content through t5(22).
        val layer = scope.obtainGraphicsLayer()
        with(scope) {
          layer.record(block = t5(22) as ContentDrawScope.() -> Unit)
        }
        if (producer != null) {
          // The tint colour is read when the cache block runs, not on every draw.
          layer.colorFilter = ColorFilter.tint(producer())
        }
        // The returned draw result draws the recorded layer through selector 13.
        scope.onDrawWithContent(SelectorFunction(layer, 13) as ContentDrawScope.() -> Unit)
      }
      13 -> {
        val layer = c as GraphicsLayer
        val scope = p1 as ContentDrawScope
        scope.drawLayer(layer)
        Unit
      }
      14 -> {
        val node = c as IndicatorLineNode
        val scope = p1 as CacheDrawScope
        // node.B holds a Dp that is converted to pixels with the scope's density.
        val strokeWidthPx = with(scope) { (node.B.value as Dp).toPx() }
        val path = Path()
        val shape = node.A
        // node.A is used when set; otherwise the theme's filled text field container shape is
        // used.
        path.addOutline(
            (shape
                    ?: node.currentValueOf(LocalShapes).fromToken(FilledTextFieldTokens.ContainerShape))
                .createOutline(scope.size, scope.layoutDirection, scope))
        // Bottom strip of the container, as high as the indicator line.
        val linePath = Path()
        // For a 100 by 56 px container with a 2 px stroke, the strip runs from y 54 to 56.
        linePath.addRect(
            Rect(
                0f,
                scope.size.height - strokeWidthPx,
                scope.size.width,
                scope.size.height))
        // Intersecting the strip with the shape outline makes the line follow rounded bottom
        // corners instead of a square rectangle.
        val clippedPath = linePath.and(path)
        scope.onDrawWithContent(d_2(19, clippedPath, node) as ContentDrawScope.() -> Unit)
      }
      15 -> {
        val dialog = c as u
        val scope = p1 as DisposableEffectScope
        dialog.show()
        // The dialog is shown when the effect enters and dismissed when it leaves composition.
        scope.onDispose { dialog.dismiss() }
      }
      16 -> {
        val state = c as DrawerState
        val density = p1 as Density
        val currentOffset = state.currentOffset
        IntOffset(
            if (!currentOffset.isNaN()) {
              currentOffset.roundToInt()
            } else if (state.isOpen) {
              0
            } else {
              -with(density) { DrawerDefaults.MaximumDrawerWidth.roundToPx() }
            },
            0)
      }
      17 -> {
        val state = c as MutableFloatState
        val config = p1 as DraggableAnchorsConfig<DrawerValue>
        with(config) {
          // The Closed anchor comes from the mutable state, and the Open anchor at 0 matches the
          // open offset of branch 16.
          DrawerValue.Closed at state.floatValue
          DrawerValue.Open at 0f
        }
        Unit
      }
      18 -> {
        val data = c as SnackbarData
        (p1 as ma).a == data
      }
      19 -> {
        val spec = c as AnimationSpec<Float>
        val value = p1 as WideNavigationRailValue
        WideNavigationRailStateImpl(value, spec)
      }
      20 -> {
        val uuid = c as UUID
        val db = p1 as WorkDatabase
        val dao = db.workSpecDao()
        // The id is matched as a string; with no row the result is null.
        dao.getWorkStatusPojoForId(uuid.toString())?.toWorkInfo()
      }
      21 -> {
        val query = c as WorkQuery
        val db = p1 as WorkDatabase
        // The query is turned into raw SQL, and the rows are mapped into a list of WorkInfo.
        WorkSpec.WORK_INFO_MAPPER.apply(db.rawWorkInfoDao().getWorkInfoPojos(query.toRawQuery()))
      }
      22 -> {
        val tray = c as ActionbarTray
        val autoLoop = p1 as Boolean
        tray.carouselRotator.toggleAutoLoop(autoLoop)
        Unit
      }
      23 -> (c as LazyListMeasuredItemProvider).getAndMeasure(p1 as Int)
      24 -> {
        val state = c as LazyListState
        val delta = p1 as Float
        -state.onScroll(-delta)
      }
      25 -> {
        val strategy = c as LazyListPrefetchStrategy
        val list = p1 as List<*>
        // Element 0 is the first visible item index and element 1 is its scroll offset. Casting
        // through Number accepts Int or Long.
        LazyListState((list[0] as Number).toInt(), (list[1] as Number).toInt(), strategy)
      }
      26 -> {
        val fragment = c as AlertCarouselFragment
        val isPlaying = p1 as Boolean
        // The icon and description show the action a tap performs, so a playing carousel shows
        // pause.
        val iconRes = if (isPlaying) R.drawable.vector_pause else R.drawable.vector_play
        val descriptionRes =
            if (isPlaying) R.string.appbar_alerts_carousel_pause_desc
            else R.string.appbar_alerts_carousel_play_desc
        fragment.binding.slidePlayPauseBt.setImageResource(iconRes)
        fragment.binding.slidePlayPauseBt.contentDescription = fragment.getString(descriptionRes)
        Unit
      }
      27 -> {
        (c as UtilityMapViewHolder).onMapItemClicked(p1 as UtilityMapItem)
        Unit
      }
      28 -> {
        val model = c as UtilityMapViewModel
        val e = p1 as Throwable?
        println(model.LOG_TAG + " W: tried to fetch map items for utility map, but failed.")
        e?.printStackTrace()
        Unit
      }
      else -> {
        val activity = c as NowcastActivity
        val isPlaying = p1 as Boolean
        // The helper's state is always updated when present. The parameters are pushed to the
        // system only in picture-in-picture mode, and nothing happens without a helper.
        activity.pipActionsHelper?.updatePlaybackState(isPlaying)
        if (activity.isInPictureInPictureMode) {
          val helper = activity.pipActionsHelper
          if (helper != null) {
            activity.setPictureInPictureParams(helper.buildPipParams())
          }
        }
        Unit
      }
    }
  }
}
