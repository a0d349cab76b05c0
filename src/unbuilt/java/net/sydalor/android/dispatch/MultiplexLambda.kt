/*
 * Routes a single Function1 call to one of twenty-nine numbered actions, or to a fallback, chosen
 * by an integer id. Two values are captured at construction, and the call's argument is cast to
 * whatever the chosen action expects. The actions cover inserts and statement binding over SQLite,
 * Compose text-field drawing, placement, disposal, link styling and clipping, mutex release, alias
 * and trigger bookkeeping through RunningDependencies, and forwarding into library helpers. The
 * last expression of each branch becomes the result, so branches that only have side effects yield
 * Unit.
 */
package net.sydalor.android.dispatch

import android.content.Context
import android.database.ContentObserver
import android.provider.Settings
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.text.ContentResolverForSecureTextField
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.LinkStateInteractionSourceObserver
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.contextmenu.modifier.AddTextContextMenuDataComponentsNode
import androidx.compose.foundation.text.measureWithTextRangeMeasureConstraints
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.changelist.Operations
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.window.embedding.EmbeddingCompat
import androidx.window.embedding.EmbeddingInterfaceCompat
import arrow.core.Some
import com.braze.BrazeUser
import com.braze.location.GooglePlayLocationUtils
import com.braze.models.BrazeGeofence
import com.braze.storage.GeofenceDataStoreProvider
import com.braze.ui.UserJavascriptInterfaceBase
import com.elnefen.magnumapi.network.model.data.FeedData
import com.elnefen.magnumapi.network.model.unit.StoryUnit
import com.elnefen.magnumapi.network.model.unit.TopStoryUnit
import com.torneren.android.app.feature_cream.FullVideoRecommendationData
import com.torneren.android.app.feature_cream.ProcessVideoRecommendations
import com.torneren.android.app.feature_settings.ui.SettingsActivity
import com.torneren.android.cream_api.model.VideoRecommendation
import com.welredor.android.Alias
import com.welredor.android.TriggerAction
import com.welredor.android.event.db.EventDao_Impl
import com.welredor.android.event.db.model.EventEntity
import com.welredor.android.identify.db.AliasDao_Impl
import com.welredor.android.identify.db.model.AliasEntity
import com.welredor.android.internal.IdentitySyntax
import com.welredor.android.internal.InternalContextSyntax
import com.welredor.android.internal.RunningDependencies
import com.welredor.android.internal.errorreporting.db.ErrorDao_Impl
import com.welredor.android.internal.errorreporting.db.model.ErrorEntity
import com.velsarix.android.models.PNApplicationConfig
import com.velsarix.android.providers.a_2
import com.velsarix.android.providers.c_2
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.MutexImpl
import net.sydalor.android.callbacks.LinkAnnotationMapper
import net.sydalor.android.database.DispatchFunction
import net.sydalor.android.identity.AliasDatabase
import net.sydalor.android.menu.TextContextMenuDataNode
import net.sydalor.android.menu.TraverseCallback
import net.sydalor.android.sql.StatementTemplate
import net.sydalor.android.sync.MutexHolder
import net.sydalor.android.text.LinkTextHolder
import net.sydalor.android.text.TextMeasureParams
import net.sydalor.android.dispatch4.TriggerHolder

/**
 * One Function1 that serves many call sites: dispatchId picks the branch, and first and second hold
 * the two captured values that branch casts back. A pairing of id and values that doesn't match
 * the branch's casts fails with ClassCastException when invoked.
 */
class MultiplexLambda(
    val dispatchId: Int, val first: Any?, val second: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds branch 12, which reads range from first and observer from second.
     */
    constructor(
        scope: TextLinkScope,
        range: AnnotatedString.Range<*>,
        observer: LinkStateInteractionSourceObserver
    ) : this(12, range, observer)

    /**
     * Every branch casts first, second and p1 to its own types. The unchecked generic casts are
     * only checked when an element is actually used, so a wrong pairing can fail later than the
     * cast line.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        // Ids 0 through 28 each have a branch. Any other value, including a negative one, falls
        // through to the last branch.
        return when (dispatchId) {
            0 -> {
                // The DAO's insert adapter does the work on the supplied connection. The returned
                // list holds one row id per entity, in the same order as the array.
                val _this = first as EventDao_Impl
                val entities = second as Array<EventEntity>
                val connection = p1 as SQLiteConnection
                _this.__insertAdapterOfEventEntity.insertAndReturnIdsList(connection, entities)
            }

            1 -> {
                // Releases the mutex on behalf of the owner stored in the holder, so the owner
                // passed here has to match the one used when locking.
                val mutex = first as MutexImpl
                val holder = second as MutexHolder
                mutex.unlock(holder.owner)
            }

            2 -> {
                val operations = first as Operations
                val depth = second as String

                operations.b(p1, depth)
            }

            3 -> {
                // p1 is the failure raised while deleting. It is reported together with the
                // identity string, and the branch returns Unit rather than rethrowing.
                val database = first as AliasDatabase
                val str = second as String
                val inputException = p1 as Throwable
                database.errorReporter.report("Unable to delete identity for $str", inputException)
                Unit
            }

            4 -> {
                // Same pattern as branch 0 but for alias rows: the inserted row ids come back as a
                // list, in the array's order.
                val _this = first as AliasDao_Impl
                val entities = second as Array<AliasEntity>
                val connection = p1 as SQLiteConnection
                _this.__insertAdapterOfAliasEntity.insertAndReturnIdsList(connection, entities)
            }

            5 -> {
                val source = first as List<VideoRecommendation>
                val processVideoRecommendations = second as ProcessVideoRecommendations
                val feed = p1 as FeedData
                // Units without a coid are dropped first, so each lookup below scans only
                // matchable units. The output keeps the order of source, not the feed order.
                return feed.units
                    .filter { ProcessVideoRecommendations.coidOf(it) != null }
                    .let { units ->
                        source.mapNotNull { recommendation ->
                            val unit = units.firstOrNull {
                                // If several units share a coid, the first one in feed order wins.
                                // If none matches, unit is null and both url and img become null,
                                // but the recommendation is still mapped.
                                recommendation.coid == ProcessVideoRecommendations.coidOf(it)
                            }
                            // A StoryUnit supplies its link from media and a TopStoryUnit supplies
                            // it from story. Any other unit type gives null.
                            val url = when (unit) {
                                is StoryUnit -> unit.media?.shareUrl
                                is TopStoryUnit -> unit.story?.shareUrl
                                else -> null
                            }
                            val img = when (unit) {
                                is StoryUnit -> unit.media?.img
                                is TopStoryUnit -> unit.story?.img
                                else -> null
                            }
                            val fullRecommendation = FullVideoRecommendationData(recommendation, url, img)
                            // mapNotNull drops any recommendation for which the mapper returns
                            // null. For example, three recommendations whose mapped results are
                            // item, null and item give a list of two.
                            processVideoRecommendations.playlistItemMapper.map(fullRecommendation)
                        }
                    }
            }

            6 -> {
                val velsarixClientFactory = first as Function1<Any?, Any?>
                val provider = second as c_2
                // All three values are passed straight through, and whatever the call returns is
                // this branch's result.
                val application = p1 as PNApplicationConfig

                a_2.a(velsarixClientFactory, provider, application)
            }

            7 -> {
                val contentResolver = first as ContentResolverForSecureTextField
                val settingsObserver = second as ContentObserver
                val disposableEffectScope = p1 as DisposableEffectScope
                // Watches the system "show password" setting. Passing false for descendants means
                // only changes to that exact URI trigger the observer.
                contentResolver.registerContentObserver(
                    Settings.System.getUriFor(Settings.System.TEXT_SHOW_PASSWORD), false,
                    settingsObserver
                )
                // The dispose block is the effect's result and unregisters the same observer
                // instance that was registered, so the observer does not outlive the composition
                // that set it up.
                disposableEffectScope.onDispose {
                    contentResolver.unregisterContentObserver(settingsObserver)
                }
            }

            8 -> {
                val value = first as TextFieldValue
                val onValueChange = second as Function1<Any?, Any?>
                val newValue = p1 as TextFieldValue
                // Call the onValueChange callback only if the text field value has actually
                // changed.
                if (value != newValue) {
                    onValueChange(newValue)
                }
            }

            9 -> {
                val state = first as LegacyTextFieldState
                val highlightPaint = second as Brush
                // Order matters: the highlight is drawn after the content, so it sits on top of
                // the text rather than under it.
                val contentDrawScope = p1 as ContentDrawScope
                // draw the actual text field content
                contentDrawScope.drawContent()
                if (state.autofillHighlightOn || state.justAutofilled) {
                    // drawRect with no size or offset fills the whole draw area with the highlight
                    // brush. It runs while autofill highlighting is on or right after an autofill.
                    contentDrawScope.drawRect(highlightPaint)
                }
            }

            10 -> {
                val items = first as List<Measurable>
                val params = second as TextMeasureParams
                val measureScope = p1 as Placeable.PlacementScope
                // Returns null when there is nothing to place, in which case the branch places
                // nothing. Otherwise each pair holds a placeable and an optional offset supplier.
                val measured = measureWithTextRangeMeasureConstraints(items, params.shouldMeasureLinks)
                if (measured != null) {
                    for (i in 0..measured.lastIndex) {
                        with(measureScope) {
                            // A missing offset supplier places the item at the origin. The
                            // supplier is evaluated here, during placement, not at measure time.
                            measured[i].first.place(measured[i].second?.invoke() ?: IntOffset.Zero)
                        }
                    }
                }
            }

            11 -> {
                val pressedInteraction = first as MutableState<PressInteraction.Press?>
                val interaction = second as MutableInteractionSource
                val disposableEffectScope = p1 as DisposableEffectScope
                // If a press is still in progress when the effect leaves composition, a Cancel for
                // that press is emitted so observers of the interaction source do not stay in the
                // pressed state.
                disposableEffectScope.onDispose {
                    pressedInteraction.value?.let { oldValue ->
                        interaction.tryEmit(PressInteraction.Cancel(oldValue))
                        // Clearing the stored press makes a second dispose, or a later read, see
                        // no pending press.
                        pressedInteraction.value = null
                    }
                }
            }

            12 -> {
                val linkRange = first as AnnotatedString.Range<*>
                val linkInteraction = second as LinkStateInteractionSourceObserver
                val inputLink = p1 as LinkTextHolder
                // Styles are layered in the order base, focused, hovered, pressed, and only the
                // states currently active contribute. For example, if a link is focused and
                // pressed but not hovered, the result is base merged with focused and then with
                // pressed. If there is no base style, focusStyle is just the focused style.
                val style = (linkRange.item as LinkAnnotation).styles?.style
                val focusStyle = (if (linkInteraction.isFocused) (linkRange.item as LinkAnnotation).styles?.focusedStyle else null).let {
                    // merge with a null argument keeps the receiver, so an inactive state leaves
                    // the accumulated style unchanged.
                    style?.merge(it) ?: it
                }

                val hoverStyle = (if (linkInteraction.isHovered) (linkRange.item as LinkAnnotation).styles?.hoveredStyle else null).let {
                    focusStyle?.merge(it) ?: it
                }

                val newStyle = (if (linkInteraction.isPressed) (linkRange.item as LinkAnnotation).styles?.pressedStyle else null).let {
                    hoverStyle?.merge(it) ?: it
                }

                // The styled text is rebuilt from the plain text each time, so earlier state
                // styles do not pile up across calls.
                inputLink.styledText = inputLink.text.mapAnnotations(
                    LinkAnnotationMapper(Ref.BooleanRef(), linkRange, 26, newStyle))

            }

            13 -> {
                val linkScope = first as TextLinkScope
                val linkRange = second as AnnotatedString.Range<LinkAnnotation>
                val layerScope = p1 as GraphicsLayerScope

                // Without link measurement there is no layout result, path stays null and the
                // layer is left unclipped.
                val layoutResult = if (linkScope.shouldMeasureLinks()) linkScope.textLayoutResult else null
                val measuredLink = layoutResult?.let { TextLinkScope.b(linkRange, it) }
                val path = layoutResult?.takeIf { measuredLink != null }?.let { result ->
                    val path = result.getPathForRange(measuredLink!!.start, measuredLink.end)

                    // The boxes of the first and last characters set the path's origin. The last
                    // character is at end - 1 because end is exclusive.
                    val startOffset = result.getBoundingBox(measuredLink.start)
                    val endOffset = result.getBoundingBox(measuredLink.end - 1)
                    // On a single line the left edge is the smaller of the two box lefts, which
                    // also covers right-to-left text. For example, lefts of 80 and 40 give 40. A
                    // link that wraps starts from x = 0 because it spans whole line widths.
                    val left = if (result.getLineForOffset(measuredLink.start) ==
                        result.getLineForOffset(measuredLink.end - 1)) {
                        minOf(endOffset.left, startOffset.left)
                    } else 0f

                    val top = startOffset.top
                    // Moves the path so its top-left sits at the layer's origin, since the clip
                    // shape is given in layer-local coordinates.
                    path.translate(-Offset(left, top))
                    path
                }
                layerScope.apply { if (path != null) {
                    // The outline is the link's own text path, so clipping confines the layer to
                    // the link's glyph area, not its bounding rectangle.
                    shape = object : Shape {
                        override fun createOutline(
                            size: Size,
                            layoutDirection: LayoutDirection,
                            density: Density
                        ): Outline = Outline.Generic(path)
                    }
                    clip = true
                }}
                Unit
            }

            14 -> {
                val unplacedItems = first as List<Pair<Placeable, IntOffset>>?
                val measuredItems = second as List<Pair<Placeable, (() -> IntOffset)?>>?
                val measureScope = p1 as Placeable.PlacementScope
                // Items with fixed offsets are placed first and measured items after. Compose
                // draws children in placement order when z-index is equal, so the later items
                // paint over the earlier ones.
                unplacedItems?.let {
                    var i = 0
                    while (i < it.size) {
                        with(measureScope) {
                            it[i].first.place(it[i].second)
                        }
                        i++
                    }
                }
                measuredItems?.let {
                    var i = 0
                    while (i < it.size) {
                        with(measureScope) {
                            // As in branch 10, a null offset supplier places the item at
                            // IntOffset.Zero. Either list may be null, and a null list is simply
                            // skipped.
                            it[i].first.place(it[i].second?.invoke() ?: IntOffset.Zero)
                        }
                        i++
                    }
                }
            }

            15 -> {
                val identitySyntax = first as IdentitySyntax
                val aliases = second as List<Alias>
                val runningDependencies = p1 as RunningDependencies
                // Activity is recorded before the aliases are stored, and it is recorded even when
                // the alias list is empty.
                identitySyntax.trackActivity()
                aliases.forEach {
                    // Each alias is stored with its identity wrapped in Some, plus its tag,
                    // priority and expiry. Entries are stored in list order.
                    runningDependencies.aliasStorage.associateIdentity(
                        Some(it.identity),
                        it.tag,
                        it.priority,
                        it.expiry
                    )
                }
            }

            16 -> {
                val internalContextSyntax = first as InternalContextSyntax
                val title = second as String
                val runningDependencies = p1 as RunningDependencies
                // Records activity first and then sets the title on the client context recorder,
                // returning Unit.
                internalContextSyntax.trackActivity()
                runningDependencies.clientContextRecorder.setTitle(title)
                Unit
            }

            17 -> {
                val runningDependencies = first as RunningDependencies
                val message = second as String
                val error = p1 as Throwable
                // Passes the message and the throwable on and returns Unit, so the caller receives
                // no result.
                runningDependencies.r.report(message, error)
                Unit
            }

            18 -> {
                val triggerHolder = first as TriggerHolder
                val trigger = second as (RunningDependencies) -> Any?
                val runningDependencies = p1 as RunningDependencies
                // Activity is tracked even when the holder is closed. Only running the trigger is
                // skipped in that case.
                triggerHolder.tracker.trackActivity()
                if (!triggerHolder.closed) {
                    // The trigger's result must be a TriggerAction, otherwise the cast throws, and
                    // it replaces any action stored earlier.
                    triggerHolder.triggerAction = trigger(runningDependencies) as TriggerAction
                }
            }

            19 -> {
                val activity = first as SettingsActivity
                val autoplayOn = second as MutableState<Boolean>
                val enabled = p1 as Boolean
                // The UI state is updated before the view model is told, so the toggle reflects
                // the new value straight away.
                autoplayOn.value = enabled
                activity.viewModel().onVideoAutoplayToggled(enabled)
                Unit
            }

            20 -> {
                val callback = first as EmbeddingInterfaceCompat.EmbeddingCallbackInterface
                val embeddingCompat = second as EmbeddingCompat
                val splits = p1 as List<*>
                // The callback, the embedding instance and the split list are forwarded unchanged,
                // and the call's result is returned.
                EmbeddingCompat.d(callback, embeddingCompat, splits)
            }

            21 -> {
                val _this = first as ErrorDao_Impl
                val __entity = second as ErrorEntity
                val connection = p1 as SQLiteConnection
                // Inserts a single error row and returns its new row id.
                _this.__insertAdapterOfErrorEntity.insertAndReturnId(connection, __entity)
            }

            22 -> {
                val sql = first as String
                val ids = second as LongArray
                val __connection = p1 as SQLiteConnection
                // use closes the prepared statement even if binding or stepping throws.
                __connection.prepare(sql).use { stmt ->
                    var _argIndex = 1
                    // Parameters are 1-based and are bound in array order. For example, ids [7, 9]
                    // bind 7 to slot 1 and 9 to slot 2. The statement is then stepped once.
                    for (_item: Long in ids) {
                        stmt.bindLong(_argIndex, _item)
                        _argIndex++
                    }
                    stmt.step()
                }
                Unit
            }

            23 -> {
                val apiKey = first as String
                val subscriptionGroupId = second as Int?
                val braze = p1 as BrazeUser
                // The key, the nullable group id and the user are forwarded unchanged.
                UserJavascriptInterfaceBase.F(apiKey, subscriptionGroupId, braze)

            }

            24 -> {
                val apiKey = first as String
                val subscriptionGroupIds = second as Array<String>
                val braze = p1 as BrazeUser
                // Same forwarding as branch 23, but with an array of group ids.
                UserJavascriptInterfaceBase.v(apiKey, subscriptionGroupIds, braze)

            }

            25 -> {
                val consumed = first as Ref.BooleanRef
                val nestedClamps = second
                val it = p1

                // Only the first match is consumed; everything else continues the traversal.
                if (!consumed.element && it == nestedClamps) {
                    // Marking consumed makes any later equal element return true. For example, in
                    // a traversal seeing A, X, X where X equals nestedClamps, the results are
                    // true, false, true.
                    consumed.element = true
                    false
                } else {
                    true
                }
            }

            26 -> {
                val builder = first as DispatchFunction
                val callback = second as TraverseCallback
                val node = p1 as TraversableNode
                // Menu-data builder nodes hand their builder to the dispatch function, and plain
                // data nodes hand their menu data to the callback.
                if (node is AddTextContextMenuDataComponentsNode) {
                    builder.invoke(node.builder)
                } else if (node is TextContextMenuDataNode) {
                    callback(node.menuData)
                } else {
                    // Any other node type under this traversal key is treated as a contract break
                    // and throws.
                    throw IllegalStateException(
                        "TextContextMenuDataNode.TraverseKey key must only be " +
                                "attached to instances of TextContextMenuDataNode."
                    )
                }
                // Returning true tells the traversal to continue, so every matching node in the
                // tree gets visited.
                true
            }

            27 -> {
                val sql = first as String
                val bindArgs = second as Array<Any?>
                val db = p1 as SupportSQLiteDatabase
                // Runs the SQL with positional bind arguments. The result is whatever execSQL
                // returns.
                db.execSQL(sql, bindArgs)
            }

            28 -> {
                val query = first as StatementTemplate
                val block = second as Function1<Any?, Any?>
                val db = p1 as SupportSQLiteDatabase

                val stmt = db.compileStatement(query.sql)
                // SQLite parameters are 1-based, so slot 0 of the binding arrays is not bound.
                for (i in 1 until query.bindingTypes.size) {

                    // The type codes map to long, double, string, blob and null bindings. Any
                    // other code leaves that slot unbound. String and blob slots must be non-null,
                    // or the !! throws.
                    when (query.bindingTypes[i]) {
                        1 -> stmt.bindLong(i, query.longBindings[i])
                        2 -> stmt.bindDouble(i, query.doubleBindings[i])
                        3 -> stmt.bindString(i, query.stringBindings[i]!!)
                        4 -> stmt.bindBlob(i, query.blobBindings[i]!!)
                        5 -> stmt.bindNull(i)

                    }
                }
                // The caller's block receives the compiled statement, and its return value becomes
                // this branch's result.
                block.invoke(stmt)
            }

            else -> {
                // The fallback for every id not listed above forwards the context, the store
                // provider and the geofence list to the location helper.
                val context = first as Context
                val geofenceDataStoreProvider = second as GeofenceDataStoreProvider
                val brazeGeofences = p1 as List<BrazeGeofence>
                GooglePlayLocationUtils.E(context, geofenceDataStoreProvider, brazeGeofences)
            }
        }
    }
}
