/*
 * Packs many unrelated two-argument callbacks into one Function2 and picks one of them on each
 * call by the caseId given at construction. Each branch casts the stored receiver and the two call
 * arguments to the types that branch expects, so a mismatched receiver or argument fails with a
 * ClassCastException at the cast. The branches that take a Composer follow one pattern: check
 * shouldExecute, wrap the body in trace start and end calls while tracing is on, and otherwise
 * skip to the group end. Side-effect branches return Unit, and the others return the value they
 * compute.
 */
package net.sydalor.android.futures

import android.app.RemoteAction
import android.view.textclassifier.TextClassification
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.layout.ContextualFlowItemIterator
import androidx.compose.foundation.layout.FlowLayoutOverflow
import androidx.compose.foundation.layout.LayoutOrientation
import androidx.compose.foundation.layout.OrientationIndependentConstraints
import androidx.compose.foundation.layout.breakDownItems
import androidx.compose.foundation.layout.j
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.TextContextMenuItems
import androidx.compose.foundation.text.TextDragObserver
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.SelectionRegistrar
import androidx.compose.foundation.text.selection.hasSelection
import androidx.compose.material3.ClockDialNode
import androidx.compose.material3.DateRangePickerState
import androidx.compose.material3.DrawerPredictiveBackState
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Tab
import androidx.compose.material3.TextButton
import androidx.compose.material3.carousel.CarouselPagerState
import androidx.compose.material3.internal.DraggableAnchors
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.RememberObserverHolder
import androidx.compose.runtime.collection.ScatterSetWrapper
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.ReaderKind
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import com.torneren.android.app.drawer.MainDrawerActivity
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewState
import com.torneren.android.app.feature_settings.ui.SettingsActivity
import com.torneren.android.app.feature_settings.ui.compose.`ComposableSingletons$FeatureUrlDialogKt`
import com.torneren.android.app.feature_settings.ui.compose.`ComposableSingletons$TimeRangePickerDialogKt`
import com.torneren.android.app.feature_settings.ui.push.PushSettingsActivity
import com.torneren.android.app.feed.views.tab.TabViewHolder
import com.torneren.android.app.ui.compose.AppTheme
import com.torneren.android.app.utils.kotlinextensions.isAccessibilityEnabled
import com.torneren.android.feature_article_details.domain.ArticleDetailSettings
import com.welredor.android.event.SessionIdProviderImpl
import com.velsarix.android.G
import com.velsarix.android.PushSDK
import com.velsarix.android.a_2
import com.velsarix.android.models.PNAppMessageInteraction
import com.velsarix.android.models.PNApplicationConfig
import java.util.HashMap
import java.util.concurrent.CompletionException
import kotlin.Result
import kotlin.Unit
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function2
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.handleCoroutineException
import kotlinx.coroutines.launch
import net.sydalor.android.blocks.ComposeContentBlock
import net.sydalor.android.blocks.EmptyLayoutBlock
import net.sydalor.android.blocks.MeasurablesBlock
import net.sydalor.android.callbacks.AnchorsBlock
import net.sydalor.android.callbacks.ClockDialSuspendBlock
import net.sydalor.android.closings.TabSelectionBlock
import net.sydalor.android.logmessages.LogMessageBlock
import net.sydalor.android.settingsui.SettingsContentBlock
import net.sydalor.android.textmenu.TextMenuSelectionBlock

/**
 * Holds the captured receiver and a fixed case number, so one instance always runs the same
 * branch; several branches ignore arg1 or arg2 entirely.
 */
class LambdaDispatcher(
    val receiver: Any?,
    val caseId: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * The opt-in is needed for handleCoroutineException, which case 0 uses to report failures
     * thrown while completing the deferred.
     */
    @OptIn(InternalCoroutinesApi::class)
    override fun invoke(arg1: Any?, arg2: Any?): Any? = when (caseId) {
        // Completes a deferred from a value-or-error pair: a null arg2 completes with arg1, and a
        // non-null arg2 completes exceptionally.
        0 -> {
            @Suppress("UNCHECKED_CAST")
            val future = receiver as CompletableDeferred<Any?>
            val throwable = arg2 as Throwable?
            try {
                if (throwable == null) {
                    future.complete(arg1)
                } else {
                    // A CompletionException is unwrapped to its cause, and if that cause is null
                    // the wrapper itself is used, so callers of the deferred see the underlying
                    // error where one exists.
                    val completionException = if (throwable is CompletionException) throwable else null
                    future.completeExceptionally(
                        completionException?.cause ?: throwable
                    )
                }
            } catch (t: Throwable) {
                handleCoroutineException(EmptyCoroutineContext, t)
            }
        }
        // Measures a flow layout through a subcompose scope, with the receiver supplying item
        // count, overflow state and layout parameters.
        1 -> {
            val policy = receiver as j
            val scope = arg1 as SubcomposeMeasureScope
            val constraints = arg2 as Constraints
            val overflowState = policy.j
            val itemCount = policy.g
            val result: MeasureResult
            // Items are laid out only when the item count is positive, policy.h and policy.i are
            // non-zero, and either maxHeight is non-zero or overflow is Visible; for example a
            // count of 0, or maxHeight 0 with a non-Visible overflow, ends in the empty 0 by 0
            // layout below.
            if (itemCount > 0 && policy.h != 0 && policy.i != 0 &&
                (constraints.maxHeight != 0 || overflowState.type == FlowLayoutOverflow.OverflowType.Visible)
            ) {
                val iterator = ContextualFlowItemIterator(itemCount, MeasurablesBlock(scope, policy))
                // The overflow state gets the item count and its overflow measurables before
                // breakDownItems runs with the same overflow state.
                overflowState.itemCount = itemCount
                overflowState.setOverflowMeasurables(policy, constraints, MeasurablesBlock(policy, scope))
                // The orientation given to the constraints is Horizontal when policy.a is true and
                // Vertical otherwise.
                result = breakDownItems(
                    scope,
                    policy,
                    iterator,
                    policy.d,
                    policy.f,
                    OrientationIndependentConstraints(
                        constraints,
                        if (policy.a) LayoutOrientation.Horizontal else LayoutOrientation.Vertical,
                    ),
                    policy.i,
                    policy.h,
                    policy.j,
                )
            } else {
                // Nothing to lay out: report an empty layout
                result = scope.layout(0, 0, placementBlock = EmptyLayoutBlock(2))
            }
            result
        }
        // Aligns a zero-sized box inside the arg1 space, which yields the anchor point itself; for
        // example Alignment.Center in a 100 by 50 space with any direction gives offset (50, 25).
        2 -> {
            (receiver as Alignment).align(
                IntSize.Zero,
                arg1 as IntSize,
                arg2 as LayoutDirection,
            )
        }
        // Starts the dial's suspend block on the node's own coroutine scope with the arg2 offset,
        // and returns Unit at once without waiting for it; arg1 is not used.
        3 -> {
            val clockDialNode = receiver as ClockDialNode
            clockDialNode.coroutineScope.launch(
                block = ClockDialSuspendBlock(clockDialNode, arg2 as Offset, null),
            )
            Unit
        }
        4 -> {
            // The same spec is used whatever the initial and target sizes are
            receiver as FiniteAnimationSpec<*>
        }
        // An IllegalArgumentException from setSelection is caught and discarded, so this branch
        // returns Unit whether or not the pair of dates was accepted.
        5 -> {
            try {
                (receiver as DateRangePickerState).setSelection(arg1 as Long?, arg2 as Long?)
            } catch (e: IllegalArgumentException) {
            }
            Unit
        }
        // Builds a bottom sheet's drag anchors from the measured size and the maximum constraint
        // height, then picks which sheet value to start from.
        6 -> {
            val sheetState = receiver as SheetState
            val layoutSize = arg1 as IntSize
            val availableHeight = (arg2 as Constraints).maxHeight.toFloat()
            val anchors = DraggableAnchors(AnchorsBlock(availableHeight, layoutSize, sheetState, 0))
            val targetValue = sheetState.anchoredDraggableState.targetValue
            // The current target is kept only if the new anchors contain it, and otherwise the
            // choice falls back step by step; for example a PartiallyExpanded target with only
            // Expanded and Hidden anchors gives Expanded, and with neither anchor it gives Hidden.
            val initialValue = when (targetValue) {
                // Hidden is kept without checking the anchors.
                SheetValue.Hidden -> SheetValue.Hidden
                SheetValue.PartiallyExpanded -> when {
                    anchors.hasAnchorFor(SheetValue.PartiallyExpanded) ->
                        SheetValue.PartiallyExpanded
                    anchors.hasAnchorFor(SheetValue.Expanded) ->
                        SheetValue.Expanded
                    else -> SheetValue.Hidden
                }
                SheetValue.Expanded -> when {
                    anchors.hasAnchorFor(SheetValue.Expanded) ->
                        SheetValue.Expanded
                    else -> SheetValue.Hidden
                }
            }
            // Returns a Pair of the anchors and the chosen initial value.
            anchors to initialValue
        }
        // Stores arg1 as the drawer's horizontal scale distance; arg2 is not used.
        7 -> {
            (receiver as DrawerPredictiveBackState).scaleXDistance = arg1 as Float
            Unit
        }
        // Adds the arg2 delta to the stored scroll offset, so a negative delta lowers it and
        // repeated calls accumulate; arg1 is not used.
        8 -> {
            (receiver as TabViewHolder).scrollOffset += arg2 as Int
            Unit
        }
        9 -> {
            (receiver as CarouselPagerState).updateTargetPage(arg1 as ScrollScope, arg2 as Int)
        }
        10 -> {
            G.a(receiver as G, arg1 as String, arg2 as Throwable?)
        }
        11 -> {
            a_2.a(receiver as HashMap<*, *>, arg1 as PushSDK, arg2 as PNApplicationConfig)
        }
        12 -> {
            a_2.a(
                receiver as PNAppMessageInteraction,
                arg1 as PushSDK,
                arg2 as PNApplicationConfig,
            )
        }
        // Reacts only when arg2 is positive: it logs through sessionIdProvider.e and then calls
        // sessionIdProvider.a(); zero or negative values do nothing, and arg1 is not used.
        13 -> {
            val sessionIdProvider = receiver as SessionIdProviderImpl
            if (arg2 as Int > 0) {
                sessionIdProvider.e.v(null, LogMessageBlock(3))
                sessionIdProvider.a()
            }
            Unit
        }
        14 -> {
            (receiver as PagerState).updateTargetPage(arg1 as ScrollScope, arg2 as Int)
        }
        // Disposes an object removed from composition; arg1 is not used.
        15 -> {
            val rememberManager = receiver as RememberManager
            // The three checks are independent, so an object of more than one of these types is
            // handled by each matching step in this order: released, then forgotten, then its
            // recompose scope released.
            if (arg2 is ComposeNodeLifecycleCallback) {
                rememberManager.releasing(arg2)
            }
            if (arg2 is RememberObserverHolder) {
                rememberManager.forgetting(arg2)
            }
            if (arg2 is RecomposeScopeImpl) {
                arg2.release()
            }
            Unit
        }
        // Composable body that inserts the movable content with no parameter.
        16 -> {
            val content = receiver as MovableContent<*>
            val composer = arg1 as Composer
            val changed = arg2 as Int
            // shouldExecute gets whether the low two bits of changed differ from 2, plus the low
            // bit as a force flag; for example changed 2 passes (false, 0) and the composer may
            // skip, while changed 3 passes (true, 1).
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -328108779, changed, -1,
                        "androidx.compose.runtime.movableContentOf.<anonymous> (MovableContent.kt:40)",
                    )
                }
                composer.insertMovableContent(content, null)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // When execution is skipped, skipToGroupEnd moves the composer past this group's
                // contents so the slot table stays in step.
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Records applied state changes on the recomposer and wakes it, using recomposer.d as the
        // lock.
        17 -> {
            val recomposer = receiver as Recomposer
            @Suppress("UNCHECKED_CAST")
            val invalidScopesSet = arg1 as Set<Any>
            var continuation: CancellableContinuation<Unit>? = null
            synchronized(recomposer.d) {
                // Changes are recorded only while the recomposer state is at least Idle; below
                // that, nothing is added and nothing is resumed.
                if (recomposer.x.value >= Recomposer.State.Idle) {
                    val currentInvalid = recomposer.i
                    // Both branches apply the same filter; a ScatterSetWrapper is iterated through
                    // its underlying set.
                    if (invalidScopesSet is ScatterSetWrapper<*>) {
                        val trueInvalidScopesSet = invalidScopesSet.set
                        trueInvalidScopesSet.forEach { invalidatedValue ->
                            if (invalidatedValue is StateObjectImpl && !invalidatedValue.isReadIn(ReaderKind(1))) {
                                // State object is not currently the read set of any composition or being recomposed.
                                // No need to raise an invalidation. If new recomposition scopes add the value to their
                                // read sets they will also be invalidated for that read at that time.
                            } else {
                                currentInvalid.add(invalidatedValue)
                            }
                        }
                    } else {
                        invalidScopesSet.forEach { invalidatedValue ->
                            if (invalidatedValue is StateObjectImpl && !invalidatedValue.isReadIn(ReaderKind(1))) {
                                // State object is not currently the read set of any composition or being recomposed.
                                // No need to raise an invalidation. If new recomposition scopes add the value to their
                                // read sets they will also be invalidated for that read at that time.
                            } else {
                                currentInvalid.add(invalidatedValue)
                            }
                        }
                    }
                    // The continuation is fetched under the lock but resumed only after the lock
                    // is released.
                    continuation = recomposer.c()
                }
            }
            continuation?.resumeWith(Result.success(Unit))
            Unit
        }
        // Forwards a set of applied changes to the channel only if at least one entry is not a
        // StateObjectImpl or is read in ReaderKind(4); a set made only of unread state objects is
        // dropped.
        18 -> {
            @Suppress("UNCHECKED_CAST")
            val channel = receiver as Channel<Set<Any>>
            @Suppress("UNCHECKED_CAST")
            val invalidScopesSet = arg1 as Set<Any>
            if (invalidScopesSet is ScatterSetWrapper<*>) {
                if (invalidScopesSet.set.any { invalidatedValue ->
                        invalidatedValue !is StateObjectImpl ||
                            invalidatedValue.isReadIn(ReaderKind(4))
                    }
                ) {
                    // trySend does not suspend, and its result is ignored, so when the channel is
                    // full or closed the set is lost without an error.
                    channel.trySend(invalidScopesSet)
                }
            } else if (invalidScopesSet.any {
                    it !is StateObjectImpl ||
                        it.isReadIn(ReaderKind(4))
                }
            ) {
                channel.trySend(invalidScopesSet)
            }
            Unit
        }
        // Toggles a drawer group: arg2 true collapses the group at position arg1, and false
        // expands it.
        19 -> {
            with(receiver as MainDrawerActivity) {
                val groupPosition = arg1 as Int
                if (arg2 as Boolean) {
                    // A null drawerList turns each of these calls into a no-op.
                    drawerList?.collapseGroup(groupPosition)
                } else {
                    drawerList?.expandGroup(groupPosition)
                }
                // The group is also marked as selected, but only when accessibility is enabled.
                if (isAccessibilityEnabled) {
                    drawerList?.setSelectedGroup(groupPosition)
                }
            }
            Unit
        }
        // Returns the arg2 id when the registrar has a selection for it, and null otherwise; arg1
        // is not used.
        20 -> {
            if ((receiver as SelectionRegistrar).hasSelection(arg2 as Long)) arg2 else null
        }
        // UNDISPATCHED start runs the block in the caller's thread until its first suspension
        // point, instead of posting it to a dispatcher first.
        21 -> {
            (receiver as CoroutineScope).launch(
                start = CoroutineStart.UNDISPATCHED,
                block = TextMenuSelectionBlock(arg2 as TextContextMenuItems, arg1 as TextFieldSelectionState, null),
            )
            Unit
        }
        // Passes the arg2 drag delta to the observer; arg1 is not used.
        22 -> {
            (receiver as TextDragObserver).onDrag(arg2 as Offset)
            Unit
        }
        // Composable content of the settings screen: it observes the view model's state and wraps
        // the screen content in the app theme.
        23 -> {
            val activity = receiver as SettingsActivity
            val composer = arg1 as Composer
            val changed = arg2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -296921048, changed, -1,
                        "com.torneren.android.app.feature_settings.ui.SettingsActivity.setupComposeView.<anonymous> (SettingsActivity.kt:103)",
                    )
                }
                // observeAsState is called without an initial value, so the observed value can be
                // null until the live data emits.
                val viewState = activity.viewModel().viewState.observeAsState(composer, 0)
                // The autoplay flag is read into a MutableState only the first time this slot is
                // empty; later recompositions reuse the same state object, so later changes to
                // articleDetailSettings do not reset it.
                var remembered = composer.rememberedValue()
                if (remembered == Composer.Empty) {
                    remembered = mutableStateOf(
                        (activity.articleDetailSettings.value as ArticleDetailSettings).isAutoplayVideoEnabled
                    )
                    composer.updateRememberedValue(remembered)
                }
                val autoplayState = remembered as MutableState<*>
                // The extra-options values are read from the activity again on every execution of
                // this body, unlike the remembered autoplay state.
                val extraOptionsEnabled = activity.extraOptionsEnabled
                val extraOptionsText = activity.extraOptionsText
                AppTheme(
                    rememberComposableLambda(
                        -927358243, true,
                        SettingsContentBlock(viewState, activity, extraOptionsEnabled, extraOptionsText, autoplayState),
                        composer, 54,
                    ),
                    composer, 6,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Composable cancel button for a dialog, with the receiver used as its click callback and
        // a fixed test tag for UI tests.
        24 -> {
            @Suppress("UNCHECKED_CAST")
            val onCancel = receiver as () -> Unit
            val composer = arg1 as Composer
            val changed = arg2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2075943428, changed, -1,
                        "com.torneren.android.app.feature_settings.ui.compose.FeatureUrlDialog.<anonymous> (FeatureUrlDialog.kt:80)",
                    )
                }
                TextButton(
                    onCancel, Modifier.testTag("feature_url_dialog_cancel"),
                    false, null, null, null, null, null, null,
                    `ComposableSingletons$FeatureUrlDialogKt`.`lambda$1546910329`,
                    composer, 805306416, 508,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Composable row of two tabs that share one integer state holding the selected index.
        25 -> {
            val selectedTab = receiver as MutableIntState
            val composer = arg1 as Composer
            val changed = arg2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -274776313, changed, -1,
                        "com.torneren.android.app.feature_settings.ui.compose.TimeRangePickerDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (TimeRangePickerDialog.kt:86)",
                    )
                }
                // Each tab is selected only when the index matches exactly, so a value other than
                // 0 or 1 selects neither tab.
                val firstSelected = selectedTab.intValue == 0
                // Remembered slots are matched by position, so this first read always holds the
                // tab 0 click handler and the next read holds the tab 1 handler; reordering the
                // reads would swap the handlers between tabs.
                var firstOnClick = composer.rememberedValue()
                if (firstOnClick == Composer.Empty) {
                    firstOnClick = TabSelectionBlock(selectedTab, 0)
                    composer.updateRememberedValue(firstOnClick)
                }
                @Suppress("UNCHECKED_CAST")
                Tab(
                    firstSelected, firstOnClick as () -> Unit, null, false,
                    `ComposableSingletons$TimeRangePickerDialogKt`.`lambda$_1292655391`, null, 0L, 0L, null, composer,
                    24624, 492,
                )
                val secondSelected = selectedTab.intValue == 1
                var secondOnClick = composer.rememberedValue()
                if (secondOnClick == Composer.Empty) {
                    secondOnClick = TabSelectionBlock(selectedTab, 1)
                    composer.updateRememberedValue(secondOnClick)
                }
                @Suppress("UNCHECKED_CAST")
                Tab(
                    secondSelected, secondOnClick as () -> Unit, null, false,
                    `ComposableSingletons$TimeRangePickerDialogKt`.`lambda$_1426002998`, null, 0L, 0L, null, composer,
                    24624, 492,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Reads a context menu item's label inside its own replace group, and returns it.
        26 -> {
            val item = receiver as TextContextMenuItem
            val composer = arg1 as Composer
            val changed = arg2 as Int
            // startReplaceGroup and endReplaceGroup must pair on every path, and both are called
            // whether or not tracing is on.
            composer.startReplaceGroup(666084174)
            if (isTraceInProgress()) {
                traceEventStart(
                    666084174, changed, -1,
                    "androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdown.<anonymous>.<anonymous>.<anonymous>.<anonymous> (DefaultTextContextMenuDropdownProvider.android.kt:145)",
                )
            }
            val label = item.label
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            composer.endReplaceGroup()
            label
        }
        // Returns the text classification label as a string inside a replace group, with the same
        // pairing as the previous case.
        27 -> {
            val textClassification = receiver as TextClassification
            val composer = arg1 as Composer
            val changed = arg2 as Int
            composer.startReplaceGroup(950061013)
            if (isTraceInProgress()) {
                traceEventStart(
                    950061013, changed, -1,
                    "androidx.compose.foundation.text.contextmenu.internal.TextContextMenuHelperApi28.textClassificationItem.<anonymous> (DefaultTextContextMenuDropdownProvider.android.kt:246)",
                )
            }
            // A missing label becomes the text "null"
            val label: CharSequence? = textClassification.label
            val text = label.toString()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            composer.endReplaceGroup()
            text
        }
        // Returns the remote action's title converted to a String, inside a replace group with the
        // same pairing.
        28 -> {
            val action = receiver as RemoteAction
            val composer = arg1 as Composer
            val changed = arg2 as Int
            composer.startReplaceGroup(-1376593684)
            if (isTraceInProgress()) {
                traceEventStart(
                    -1376593684, changed, -1,
                    "androidx.compose.foundation.text.contextmenu.internal.TextContextMenuHelperApi28.textClassificationItem.<anonymous> (DefaultTextContextMenuDropdownProvider.android.kt:254)",
                )
            }
            val title = action.title.toString()
            if (isTraceInProgress()) {
                traceEventEnd()
            }
            composer.endReplaceGroup()
            title
        }
        else -> {
            // Any caseId not matched above, including negative values, runs the push settings
            // screen content.
            val activity = receiver as PushSettingsActivity
            val composer = arg1 as Composer
            val changed = arg2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1997573822, changed, -1,
                        "com.torneren.android.app.feature_settings.ui.push.PushSettingsActivity.setupComposeView.<anonymous> (PushSettingsActivity.kt:83)",
                    )
                }
                // Unlike the settings case, a default PushSettingsViewState is given as the
                // initial value, so the observed state is not null before the live data first
                // emits.
                val viewState = activity.viewModel().viewState.observeAsState(PushSettingsViewState(), composer, 0)
                AppTheme(
                    rememberComposableLambda(
                        -870648659, true,
                        ComposeContentBlock(14, activity, viewState),
                        composer, 54,
                    ),
                    composer, 6,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}
