/*
 * Acts as one Function1 whose behaviour is picked by the integer branch fixed at construction,
 * with target as the captured receiver that branch needs. invoke casts target and the argument to
 * the types its branch expects and runs one short body: a stream or tracker callback, a Compose
 * node step (border drawing, scrolling, clicks, text field bounds), a data mapping, or a cache
 * flag update. Branches that only cause side effects return Unit, and the others return the value
 * they build. A target or argument of the wrong type for the branch throws ClassCastException at
 * the cast. Any branch number without its own case falls to the drag-and-drop permission call.
 */
package net.sydalor.android.cache

import android.app.Activity
import android.content.Intent
import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.BasicTooltipState
import androidx.compose.foundation.BorderModifierNode
import androidx.compose.foundation.ClickableNode
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.content.ReceiveContentNode
import androidx.compose.foundation.content.internal.dragAndDropRequestPermission
import androidx.compose.foundation.createRoundRectPath
import androidx.compose.foundation.drawContentWithoutBorder
import androidx.compose.foundation.drawRectBorder
import androidx.compose.foundation.text.contextmenu.modifier.translateRootToDestination
import androidx.compose.foundation.text.input.internal.RecordingInputConnection
import androidx.compose.foundation.text.input.internal.TextFieldCoreModifierNode
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageBitmapConfig
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import arrow.core.Tuple7
import coil.disk.DiskLruCache
import com.braze.BrazeUser
import com.braze.managers.BrazeGeofenceManager
import com.braze.managers.p
import com.braze.models.IBrazeLocation
import com.braze.ui.actions.brazeactions.steps.RemoveFromCustomAttributeArrayStep
import com.braze.ui.actions.brazeactions.steps.StepData
import com.braze.ui.banners.BannerView
import com.elnefen.magnumapi.network.ApiResult
import com.elnefen.magnumapi.network.getOrNull
import com.elnefen.magnumapi.network.dewy.FullWeather
import com.elnefen.magnumapi.network.model.content.PlaylistItemResponse
import com.elnefen.magnumapi.network.model.content.Video
import com.elnefen.magnumapi.network.model.data.FeedData
import com.torneren.android.app.activity.UtilityMapActivity
import com.torneren.android.app.application.HeaderLoader
import com.torneren.android.app.feed.FeedAndWeatherData
import com.torneren.android.app.feed.views.utilitymap.model.UtilityMapState
import com.torneren.android.app.videoplayer.PlaylistItem
import com.welredor.android.EventTrackerImpl
import com.welredor.android.ScopedTrackerImpl
import com.welredor.android.TriggersProviderImpl
import com.welredor.android.appstate.ApplicationStateTrackerImpl
import com.welredor.android.config.api.model.SdkConfiguration
import com.welredor.android.metrics.Metric
import com.welredor.android.metrics.MetricTrackerImpl
import com.welredor.android.metrics.SdkMetrics
import com.welredor.android.metrics.SdkState
import com.welredor.android.network.NetworkConnectivityProviderImpl
import com.welredor.android.network.NetworkErrorHandlerImpl
import com.welredor.android.rhinoengine.NativeStateSyncEngine
import io.reactivex.BackpressureStrategy
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.min
import kotlinx.coroutines.launch
import net.sydalor.android.border.BorderDrawCache
import net.sydalor.android.border.RoundedBorderDraw
import net.sydalor.android.borderdraw.PathBorderDraw
import net.sydalor.android.drawing.CachedBitmapDraw
import net.sydalor.android.functions.IndexedFunction
import net.sydalor.android.mapping.PairFunction
import net.sydalor.android.networkretry.MappingFunction
import net.sydalor.android.rx.PredicateFunction

/**
 * One instance stands for one lambda site, so target and branch must be supplied as a matching
 * pair; branch is never checked against the target's type before casting.
 */
class MultiCaseLambda(
    val target: Any?,
    val branch: Int
) : Function1<Any?, Any?> {

    /**
     * Builds the metric-updating lambda of branch 10 with the metric as target; the tracker
     * argument is not stored and cannot affect invoke.
     */
    constructor(impl: MetricTrackerImpl, metric: Metric) : this(metric, 10)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (branch) {
            // Reacts to an IOException by setting the cache's n flag to true; the exception itself
            // is not kept or rethrown.
            0 -> { val self = target as DiskLruCache; p1 as IOException; self.n = true; Unit }

            // Branches 1 to 3 pass the receiver and argument straight on to static helpers and
            // return whatever those helpers return.
            1 -> { p1 as IBrazeLocation; BrazeGeofenceManager.h(target as BrazeGeofenceManager, p1) }
            2 -> { p1 as IBrazeLocation; p.a(target as p, p1) }
            3 -> { p1 as BrazeUser; RemoveFromCustomAttributeArrayStep.a(target as StepData, p1) }
            4 -> {
                // The edit mode may be null, and copy stores it as given, so a null target clears
                // currentEditMode in the new state.
                val self = target as Int?
                p1 as UtilityMapState
                UtilityMapActivity.Companion
                p1.copy(currentEditMode = self)
            }

            5 -> {
                val self = target as UtilityMapActivity
                p1 as String
                UtilityMapActivity.Companion
                // Gets the stored state for the id, or creates it, binds the view holder to it,
                // then sets RESULT_OK with that state under the "utility_map" extra; setResult
                // returns Unit, so the branch does too.
                val utilityMapViewModel = self.viewModel.getExistingStateForIdOrCreateNewOne(p1)
                self.utilityMapViewHolder.setupViewHolder(utilityMapViewModel, self)
                Intent().putExtra("utility_map", utilityMapViewModel)
                    .let { intent -> self.setResult(Activity.RESULT_OK, intent) }
            }

            6 -> { p1 as Tuple7<*, *, *, *, *, *, *>; EventTrackerImpl.i(target as EventTrackerImpl, p1) }
            // Turns g into a Maybe whatever the boolean value is.
            7 -> { val self = target as ScopedTrackerImpl; p1 as Boolean; self.g.toMaybe() }
            8 -> {
                val self = target as ScopedTrackerImpl.State.Running.Paused
                (p1 as Pair<*, *>).run {
                    // Adds the first element plus one to the accumulated total and widens the
                    // second element to Long; with accumulatedIntervals 5 and pair (3, 100) the
                    // result is (9, 100).
                    Pair(
                        self.accumulatedIntervals + ((first as Number).toLong() + 1L),
                        (second as Number).toLong()
                    )
                }
            }

            9 -> { TriggersProviderImpl.B(target as Option<Nothing>, p1 as SdkConfiguration) }
            // Hands the captured Option and the new configuration to a static helper and returns
            // its result.
            10 -> {
                val self = target as Metric
                p1 as SdkMetrics
                // Fields that are not replaced are carried over from the current metrics
                when (self.name) {
                    "sdk_initialisation_task_duration_seconds" ->
                        p1.copy(
                            (self.value * 1000).toLong(),
                            p1.component2(),
                            p1.component3(),
                            p1.component4(),
                            SdkState.Running
                        )
                    "sdk_events_querylanguage_seconds" ->
                        p1.copy(
                            p1.component1(),
                            (self.value * 1000).toLong(),
                            p1.component3(),
                            p1.component4(),
                            p1.component5()
                        )
                    else -> null
                }
            }

            // Returns the group at the given index; an unmatched group comes back as null.
            11 -> { val self = target as MatchGroupCollection; self[p1 as Int] }
            12 -> { BannerView.c(target as BannerView, p1 as Double) }

            13 -> {
                val self = target as SnapshotStateObserver
                // Record the read for the scope currently being observed
                if (!self.i) {
                    // Holding the g lock makes concurrent reads record into the current map one at
                    // a time; while i is true nothing is recorded.
                    synchronized(self.g) {
                        // Both non-null assertions throw if no map or scope is set when a read
                        // arrives.
                        val currentMap = self.j!!
                        val scope = currentMap.b!!
                        val currentToken = currentMap.d
                        var recordedValues = currentMap.c
                        // The map is created on first use and stored both in currentMap.c and in
                        // currentMap.f under scope, so later reads for the same scope reuse it.
                        if (recordedValues == null) {
                            recordedValues = MutableObjectIntMap()
                            currentMap.c = recordedValues
                            currentMap.f.set(scope, recordedValues)
                        }
                        // Passes the read value, the current token, the scope and the per-scope
                        // map to b.
                        currentMap.b(p1, currentToken, scope, recordedValues)
                    }
                }
                Unit
            }

            14 -> {
                val self = target as HeaderLoader
                p1 as Int
                // Starts a coroutine that refreshes the feed from the database with force set and
                // returns Unit at once, without waiting; the Int argument is not used.
                self.launch { self.getFeedForFragment(fetchFromDatabase = true, force = true) }
                Unit
            }

            15 -> {
                val self = target as ApiResult<*>
                p1 as FeedData
                // Pairs the feed with whatever getOrNull returns for the weather result, cast to a
                // nullable body response, so the weather part can be null.
                FeedAndWeatherData(
                    p1,
                    self.getOrNull() as FullWeather.BodyResponse?
                )
            }

            16 -> {
                val self = target as ApplicationStateTrackerImpl
                p1 as Pair<*, *>
                // Any pair emitted pauses the tracker; its contents are not read.
                self.pause()
                Unit
            }

            17 -> {
                val self = target as NetworkConnectivityProviderImpl
                p1 as Throwable
                // Reports the error through a and returns Unit, so the failure is handled here and
                // not passed on.
                self.a.report("Error emitting connectivity status", p1)
                Unit
            }

            18 -> {
                val self = target as NetworkErrorHandlerImpl
                p1 as Long
                NetworkErrorHandlerImpl.Companion
                // With BackpressureStrategy.ERROR the Flowable signals
                // MissingBackpressureException if downstream falls behind; observeOn moves
                // everything after the map onto the io scheduler.
                self.a.observable.toFlowable(BackpressureStrategy.ERROR)
                    .filter(PredicateFunction(IndexedFunction(6), 5))
                    .map(MappingFunction(IndexedFunction(7), 0))
                    .observeOn(Schedulers.io())
            }

            19 -> {
                val self = target as Ref.IntRef
                NetworkErrorHandlerImpl.Companion
                // Resets the shared counter to 0; every lambda holding the same IntRef sees the
                // reset.
                self.element = 0
                Unit
            }

            20 -> {
                val self = target as BasicTooltipState
                p1 as DisposableEffectScope
                // Registers the tooltip state's onDispose to run when the effect leaves
                // composition and returns the DisposableEffectResult.
                p1.onDispose { self.onDispose() }
            }
            21 -> {
                val self = target as BorderModifierNode
                p1 as CacheDrawScope
                // A negative stroke width or an empty size (either side 0) skips the border and
                // draws only the content.
                if (p1.toPx(self.s) >= 0f && p1.size.minDimension > 0f) {
                    // Hairline gives exactly one pixel; any other width is rounded up, so 2.3px
                    // becomes 3.
                    val strokeWidth = if (self.s == Dp.Hairline) 1f else ceil(p1.toPx(self.s))
                    // ensure that the stroke width is never greater than the diameter of the shape
                    val minDiameter = ceil(p1.size.minDimension / 2f)
                    // Caps the stroke at half the smaller side, rounded up; for a 10x40 area an
                    // 8px stroke becomes 5.
                    val maxOrDefaultStrokeWidth = min(strokeWidth, minDiameter)

                    // Insetting by half the stroke keeps a centred stroke inside the bounds; a 4px
                    // stroke on 100x50 gives topLeft (2, 2) and size 96x46.
                    val insetAmount = maxOrDefaultStrokeWidth / 2f

                    val topLeft = Offset(insetAmount, insetAmount)
                    val borderSize = Size(
                        p1.size.width - maxOrDefaultStrokeWidth,
                        p1.size.height - maxOrDefaultStrokeWidth
                    )

                    // fillArea is true when two strokes exceed the smaller side; with side 9 the
                    // stroke is capped at ceil(4.5) = 5 and 10 > 9, while side 10 gives 10 > 10,
                    // false.
                    val fillArea = (maxOrDefaultStrokeWidth * 2f) > p1.size.minDimension
                    val outline = self.u.createOutline(p1.size, p1.layoutDirection, p1)
                    when (outline) {
                        is Outline.Generic -> {
                            val brush = self.t
                            // When fillArea is true the generic path takes the PathBorderDraw at
                            // the end of this case without building a bitmap.
                            if (!fillArea) {
                                val requestedConfig: ImageBitmapConfig
                                val borderColorFilter: ColorFilter?
                                if (brush is SolidColor) {
                                    requestedConfig = ImageBitmapConfig.Alpha8
                                    borderColorFilter = ColorFilter.tint(brush.value.copy(alpha = 1f))
                                } else {
                                    requestedConfig = ImageBitmapConfig.Argb8888
                                    borderColorFilter = null
                                }
                                val pathBounds = outline.path.getBounds()
                                // The cache is created lazily on the node and kept across redraws,
                                // and the rounded-corner path below uses it too.
                                if (self.r == null) {
                                    self.r = BorderDrawCache(null, null, null, null)
                                }
                                val borderCache = self.r!!
                                val borderPath = borderCache.borderPath
                                    ?: Path().also { borderCache.borderPath = it }
                                // Region of the bounds lying outside the outline
                                borderPath.reset()
                                borderPath.addRect(pathBounds)
                                // Leaves in borderPath only the parts of the bounds rectangle that
                                // lie outside the outline.
                                borderPath.op(borderPath, outline.path, PathOperation.Difference)
                                val cacheImageBitmap = Ref.ObjectRef<ImageBitmap>()
                                val pathBoundsSize = IntSize(
                                    ceil(pathBounds.right - pathBounds.left).toInt(),
                                    ceil(pathBounds.bottom - pathBounds.top).toInt()
                                )
                                var imageBitmap = borderCache.imageBitmap
                                var canvas = borderCache.canvas
                                val existingConfig = imageBitmap?.config
                                // An existing Argb8888 bitmap serves either request, while an
                                // Alpha8 bitmap serves only an Alpha8 request.
                                val compatibleConfig = existingConfig == ImageBitmapConfig.Argb8888 ||
                                        requestedConfig == existingConfig
                                // Reuse the cached bitmap only if it is large enough and of a usable config
                                if (imageBitmap == null || canvas == null ||
                                    p1.size.width > imageBitmap.width ||
                                    p1.size.height > imageBitmap.height || !compatibleConfig
                                ) {
                                    // The new bitmap is sized to the path bounds rounded up, so
                                    // bounds of 10.2 by 20.7 give 11 by 21.
                                    imageBitmap = ImageBitmap(
                                        pathBoundsSize.width,
                                        pathBoundsSize.height,
                                        requestedConfig
                                    )
                                    borderCache.imageBitmap = imageBitmap
                                    canvas = Canvas(imageBitmap)
                                    borderCache.canvas = canvas
                                }
                                val drawScope = borderCache.canvasDrawScope
                                    ?: CanvasDrawScope().also { borderCache.canvasDrawScope = it }
                                val drawSize = pathBoundsSize.toSize()
                                drawScope.draw(p1, p1.layoutDirection, canvas, drawSize) {
                                    // Clearing first removes anything a reused bitmap still holds
                                    // from an earlier border.
                                    drawRect(color = Color.Black, size = drawSize, blendMode = BlendMode.Clear)
                                    translate(-pathBounds.left, -pathBounds.top) {
                                        // The stroke is twice the border width and centred on the
                                        // outline; its outer half is then cleared through
                                        // borderPath, leaving a band of maxOrDefaultStrokeWidth
                                        // inside the shape.
                                        drawPath(
                                            path = outline.path,
                                            brush = brush,
                                            style = Stroke(maxOrDefaultStrokeWidth * 2f)
                                        )
                                        // Clear slightly beyond the outline to remove stroke parts outside it
                                        val scaleX = (size.width + 1) / size.width
                                        // Scales the clear path up by one pixel across the area; a
                                        // width of 100 gives a factor of 1.01.
                                        val scaleY = (size.height + 1) / size.height
                                        scale(scaleX, scaleY) {
                                            drawPath(path = borderPath, brush = brush, blendMode = BlendMode.Clear)
                                        }
                                    }
                                }
                                // cacheImageBitmap carries the finished bitmap into the draw
                                // object, which uses it with pathBounds, the size and the colour
                                // filter on each draw.
                                imageBitmap.prepareToDraw()
                                cacheImageBitmap.element = imageBitmap
                                // Returns from invoke itself, not from a lambda, so the
                                // PathBorderDraw line below runs only when fillArea is true.
                                return p1.onDrawWithContent(
                                    CachedBitmapDraw(pathBounds, cacheImageBitmap, pathBoundsSize, borderColorFilter, 1)
                                )
                            }
                            p1.onDrawWithContent(PathBorderDraw(19, outline, brush))
                        }
                        is Outline.Rounded -> {
                            val brush = self.t
                            val roundRect = outline.roundRect
                            // When isSimple holds, the top-left radius is used for the whole
                            // border, so the border is drawn from the rectangle values without
                            // building a path.
                            if (roundRect.isSimple) {
                                val roundedCornerRadius = roundRect.topLeftCornerRadius
                                val strokeBorderWidth = maxOrDefaultStrokeWidth
                                val stroke = Stroke(width = strokeBorderWidth)

                                val roundedBorderDraw = RoundedBorderDraw(
                                    fillArea,
                                    brush,
                                    roundedCornerRadius,
                                    insetAmount,
                                    strokeBorderWidth,
                                    topLeft,
                                    borderSize,
                                    stroke
                                )
                                p1.onDrawWithContent(roundedBorderDraw)
                            } else {
                                if (self.r == null) {
                                    self.r = BorderDrawCache(null, null, null, null)
                                }
                                val borderCache = self.r!!
                                val borderPath = borderCache.borderPath
                                    ?: Path().also { borderCache.borderPath = it }
                                // Corners with differing radii need a path, built into the cached
                                // Path from the round rect, stroke width and fillArea.
                                val path = createRoundRectPath(
                                    borderPath,
                                    roundRect,
                                    maxOrDefaultStrokeWidth,
                                    fillArea
                                )
                                p1.onDrawWithContent(PathBorderDraw(18, path, brush))
                            }
                        }
                        is Outline.Rectangle -> {
                            // A plain rectangle is drawn directly from the inset top-left, border
                            // size and stroke width.
                            p1.drawRectBorder(
                                self.t,
                                topLeft,
                                borderSize,
                                fillArea,
                                maxOrDefaultStrokeWidth
                            )
                        }
                    }
                } else {
                    // Reached for an empty size or a negative stroke width.
                    p1.drawContentWithoutBorder()
                }
            }
            22 -> {
                val self = target as ClickableNode
                p1 as Offset
                // A disabled node ignores the tap, and the tap position is not used either way.
                if (self.enabled) {
                    self.onClick()
                }
                Unit
            }
            23 -> {
                val self = target as ContentDrawScope
                p1 as DrawScope
                // Draws the node's content; the DrawScope argument is not read.
                self.drawContent()
                Unit
            }
            24 -> {
                val self = target as ScrollState
                val value = p1 as Float
                ScrollState.Companion
                // f holds the fractional part left from earlier deltas; at value 10, max 100, f
                // 0.2 and delta 2.7, the target is 12.9, the value becomes 13, f becomes -0.1 and
                // 2.7 is reported.
                val absolute = self.value + value + self.f
                val consumed = absolute.coerceIn(0f, self.maxValue.toFloat())
                // Near the end the target is clamped: at value 98 and max 100, a delta of 5 moves
                // to 100 and reports 2 consumed, not 5.
                val canConsumeAll = absolute == consumed
                val deltaToConsume = consumed - self.value
                val deltaRounded = Math.round(deltaToConsume)
                self.a.intValue = self.value + deltaRounded
                self.f = deltaToConsume - deltaRounded

                if (canConsumeAll) value else deltaToConsume
            }
            25 -> {
                val self = target as RecordingInputConnection
                p1 as EditCommand
                // Forwards each edit command to a and returns Unit.
                self.a(p1)
                Unit
            }
            26 -> {
                val self = target as TextFieldCoreModifierNode
                p1 as LayoutCoordinates
                // Missing visible bounds fall back to Rect.Zero, while missing text layout
                // coordinates throw IllegalStateException.
                val innerTextFieldBounds = self.v.derivedVisibleContentBounds ?: Rect.Zero
                val textLayoutNodeCoordinates = self.t.textLayoutNodeCoordinates
                    ?: error("Required value was null.")
                translateRootToDestination(
                    innerTextFieldBounds,
                    textLayoutNodeCoordinates,
                    p1
                )
            }
            27 -> {
                val self = target as Video
                p1 as PlaylistItemResponse
                // A response without a url yields null; a missing title becomes an empty string,
                // and isLastVideoInPlaylist is always false here.
                p1.url?.let { playlistUrl ->
                    PlaylistItem(
                        title = p1.title ?: "",
                        id = playlistUrl,
                        isLastVideoInPlaylist = false,
                        content = self,
                        uuid = self.uuid,
                    )
                }
            }
            28 -> {
                val self = target as NativeStateSyncEngine
                p1 as Option<*>
                // None gives an Observable that completes at once with no items; Some maps k with
                // the string value and drops consecutive duplicate results.
                when (p1) {
                    is None -> Observable.empty<Any?>()
                    is Some -> {
                        // The value must be a String, or the cast throws.
                        val value = p1.value as String
                        self.k
                            .map(MappingFunction(PairFunction(value, 21), 1))
                            .distinctUntilChanged()
                    }
                }
            }

            else -> {
                // Every branch number from 29 up, and every negative one, ends here.
                dragAndDropRequestPermission(target as ReceiveContentNode, p1 as DragAndDropEvent)
                Unit
            }
        }
    }
}
