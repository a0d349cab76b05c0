/*
 * Bundles many small actions behind one no-argument function object: a caller stores three values
 * and an opcode, and invoking the object picks the action for that opcode. invoke casts first,
 * second and third to the types that action needs, runs it, and returns what it yields, which may
 * be a Boolean, Unit, null or a newly built object. The object keeps no state beyond its four
 * constructor values, so each invoke repeats the chosen action on the same inputs. Opcodes 0
 * through 28 have their own branches and any other value takes the last one; a value whose type
 * does not match its branch makes invoke throw at the cast.
 */
package net.sydalor.android.actions2

import android.content.Context

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.layout.NearestRangeKeyIndexMap
import androidx.compose.foundation.relocation.BringIntoViewResponderNode
import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.AnalogTimePickerState
import androidx.compose.material3.ExposedDropdownMenuAnchorType
import androidx.compose.material3.SearchBarState
import androidx.compose.material3.SearchBarValue
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.selectorPos
import androidx.compose.runtime.Anchor
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.State
import androidx.compose.runtime.changelist.OperationErrorContext
import androidx.compose.runtime.tooling.ComposeStackTrace
import androidx.compose.runtime.tooling.buildTrace
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.unit.Density
import androidx.room.BaseRoomConnectionManager
import androidx.sqlite.SQLiteConnection
import androidx.window.area.WindowAreaControllerImpl
import androidx.work.Data
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.utils.WorkProgressUpdater

import com.braze.Braze
import com.braze.communication.e_2
import com.braze.configuration.CachedConfigurationProvider
import com.braze.enums.GeofenceTransitionType
import com.braze.events.IValueCallback
import com.braze.models.inappmessage.IInAppMessage
import com.braze.models.response.c_2
import com.braze.requests.d_2
import com.braze.storage.n1
import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.feed.views.tab.TabUnitItemViewHolder
import com.torneren.android.app.feed.views.tab.TabViewHolder
import com.torneren.android.app.utils.INavigator
import com.welredor.android.EventProperties
import com.welredor.android.EventType
import com.welredor.android.context.ClientContextProvider
import com.welredor.android.event.EnrichmentSourceProvider
import com.welredor.android.event.SegmentEventProcessorImpl
import com.welredor.android.event.api.model.ClientInfo
import com.welredor.android.internal.EventTrackerSyntax
import com.welredor.android.internal.VideoTrackerSyntax
import com.welredor.android.internal.`VideoTrackerSyntax$DefaultImpls$1`
import com.velsarix.android.models.PNNotification

import java.util.UUID

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

import net.sydalor.android.callbacks.ExpandSheetCoroutine
import net.sydalor.android.collections.Lists
import net.sydalor.android.lazylist.ListItemProvider
import net.sydalor.android.logging.LogMessage
import net.sydalor.android.pager.PagerItemState
import net.sydalor.android.selection.SelectionManagerTask
import net.sydalor.android.selection.SelectionStateTask
import net.sydalor.android.strings.LogStringBuilder
import net.sydalor.android.tracking.QueuedVideoCall
import net.sydalor.android.windowarea.WindowAreaActions
import net.sydalor.android.windowarea.WindowAreaCallback
import net.sydalor.android.windowarea.WindowAreaRequest

import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan

import org.json.JSONObject

/**
 * Runs one of several captured actions, selected by [opcode], on the three captured values.
 */
class DispatchAction(
    val first: Any?,
    val second: Any?,
    val opcode: Int,
    val third: Any?
): ()-> Any? {

    /**
     * The suppression covers casts to generic types such as AnimationSpec<Float>; erasure means
     * only the raw type is checked, so a wrong type argument passes the cast and can fail later
     * where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The when is an expression, so each branch's last expression becomes the result of
        // invoke; branches with nothing useful to return end with Unit or null explicitly.
        return when(opcode) {
            // Delegates to a static helper with the pinner, handshake and address and returns
            // whatever it yields.
            0 -> {
                ConnectPlan.a(first as CertificatePinner, second as Handshake, third as Address)
            }
            // Runs the captured action first, then may raise the software keyboard; the branch
            // always reports true.
            1 -> {
                val action = first as Function0<*>
                val anchorType = second as ExposedDropdownMenuAnchorType
                val softwareKeyboardController = third as SoftwareKeyboardController?
                action.invoke()
                // The keyboard is shown only for the PrimaryEditable anchor type and only when a
                // controller exists, so a null controller or any other anchor type just skips this
                // step.
                if (anchorType == ExposedDropdownMenuAnchorType.PrimaryEditable && softwareKeyboardController != null) {
                    softwareKeyboardController.show()
                }
                true
            }
            // Asks the scaffold sheet's draggable state whether moving to Expanded is allowed
            // before starting any work; a refused change launches nothing, but the branch still
            // returns true.
            2 -> {
                val bottomSheetScaffoldState: SheetState = first as SheetState
                val coroutineScope: CoroutineScope = second as CoroutineScope
                val sheetState: SheetState = third as SheetState
                if (bottomSheetScaffoldState.anchoredDraggableState.confirmValueChange.invoke(
                        SheetValue.Expanded
                    )) {
                    // The expansion runs in a new coroutine on the given scope and is applied to
                    // the separately passed sheet state, so this call returns before the sheet has
                    // moved.
                    coroutineScope.launch(block = ExpandSheetCoroutine(sheetState, null))
                }
                true
            }
            // Builds a fresh SearchBarState from the initial value and the two animation specs, in
            // the order given.
            3 -> {
                val initialValue: SearchBarValue = first as SearchBarValue
                val animationSpec: AnimationSpec<Float> = second as AnimationSpec<Float>
                val secondAnimationSpec: AnimationSpec<Float> = third as AnimationSpec<Float>
                SearchBarState(initialValue, animationSpec, secondAnimationSpec)
            }
            // Converts the picker's selector position from dp to pixels and tests whether it lies
            // inside the rectangle held in bounds.
            4 -> {
                val state = first as AnalogTimePickerState
                val density = second as Density
                val bounds = third as MutableState<*>
                val selectorPos = state.selectorPos
                // Each axis is converted on its own with the same density; for example a selector
                // at (10.dp, 20.dp) with density 2 gives Offset(20, 40).
                val x = with(density) { selectorPos.x.toPx() }
                val y = with(density) { selectorPos.y.toPx() }
                val localOffset: Offset = Offset(x, y)
                (bounds.value as Rect).contains(localOffset)
            }
            // Records work progress for the worker identified by uuid inside one transaction and
            // returns null.
            5 -> {
                val update = first as WorkProgressUpdater
                val uuid = second as UUID
                val data = third as Data
                val workSpecIdStr: String = uuid.toString()
                val TAG: String = WorkProgressUpdater.c
                Logger.get().debug(TAG, "Updating progress for $uuid ($data)")
                val database = update.a
                // Everything up to setTransactionSuccessful runs in one transaction; if any step
                // throws, that call is skipped and endTransaction in the finally block ends the
                // transaction without marking it successful.
                database.beginTransaction()
                try {
                    val workSpec = database.workSpecDao().getWorkSpec(workSpecIdStr)
                    // A missing work spec raises IllegalStateException, which the catch below logs
                    // and rethrows to the caller.
                    if (workSpec == null) {
                        throw IllegalStateException(
                            "Calls to " + "setProgressAsync() must complete before a " + "ListenableWorker signals completion of work by " + "returning an instance of Result."
                        )
                    } else if (workSpec.state == WorkInfo.State.RUNNING) {
                        val workProgress: WorkProgress = WorkProgress(workSpecIdStr, data)
                        database.workProgressDao().insert(workProgress)
                    } else {
                        Logger.get()
                            .warning(TAG, "Ignoring setProgressAsync(...). WorkSpec ($workSpecIdStr) is not in a RUNNING state.")
                    }
                    database.setTransactionSuccessful()
                } catch (throwable: Throwable) {
                    Logger.get().error(TAG, "Error updating Worker progress", throwable)
                    // The error is logged and then rethrown unchanged, so callers still see the
                    // original exception.
                    throw throwable
                } finally {
                    database.endTransaction()
                }
                null
            }
            // Delegates to a static helper; the cast of second picks which overload is called, and
            // branch 7 uses the same name with an in-app message instead.
            6 -> {
                d_2.a(
                    first as d_2,
                    second as c_2,
                    third as String
                )
            }
            7 -> {
                d_2.a(
                    first as d_2,
                    second as IInAppMessage,
                    third as String
                )
            }
            // Reads the navigator from the item view holder and opens the browse detail screen for
            // the media stub from the given activity; only Unit is returned.
            8 -> {
                ((first as TabUnitItemViewHolder)
                    .navigator.value as INavigator)
                    .startBrowseDetailActivity(
                        (second as HTVActivity),
                        third as MediaStub
                    )
                Unit
            }
            // Same navigation as branch 8, but the navigator comes from the tab view holder
            // instead.
            9 -> {
                ((first as TabViewHolder)
                    .navigator.value as INavigator)
                    .startBrowseDetailActivity(
                        (second as HTVActivity),
                        third as MediaStub
                    )
                Unit
            }
            // Builds a list item provider from the list state, the interval content currently held
            // in the state object, and the item scope.
            10 -> {
                val state = first as State<*>
                val lazyListState = second as LazyListState
                val itemScope = third as LazyItemScopeImpl
                // The content is read from the state at the moment of invoke, so a later change to
                // the state is not seen by this provider.
                val intervalContent = state.value as LazyListIntervalContent
                val nearestRange = lazyListState.nearestRange
                // The key-to-index map covers only the list state's nearest range, so keys outside
                // that range are not in it.
                ListItemProvider(
                    lazyListState,
                    intervalContent,
                    itemScope,
                    NearestRangeKeyIndexMap(nearestRange, intervalContent)
                )
            }
            // Passes the client's url and the event to a contextual information call and returns
            // its result.
            11 -> {
                val provider = first as EnrichmentSourceProvider
                val clientInfo = second as ClientInfo
                val newEvent = third as EventProperties
                provider.b.contextualInformationSingle(
                    clientInfo.url, newEvent
                )
            }
            12 -> {
                // Combines the processor's collection size, the name from first and the new set's
                // size with fixed labels into one log string.
                LogStringBuilder.build(((second as SegmentEventProcessorImpl)).i.size, "SegmentEventProcessor::setSegmentState(", first as String, ") - old size: ", ", new size: ").append(
                    (third as Set<*>).size
                ).toString()
            }
            // Branches 13, 14, 15, 17, 20, 21 and 25 cast the three values and pass them to one
            // static call each, returning its result.
            13 -> {
                Braze.c1(
                    first as String,
                    second as GeofenceTransitionType,
                    third as Braze
                )
            }
            14 -> {
                Braze.t1(
                    first as List<*>,
                    second as Braze,
                    third as IValueCallback<*>
                )
            }
            15 -> {
                n1.a(
                    first as Context,
                    second as String,
                    third as String
                )
            }
            // Reads the page content lambda and the key lambda from their states and asks the
            // count provider for the current number of pages.
            16 -> {
                val pageContent = (first as State<*>).value as Function4<*, *, *, *, *>
                val key = (second as State<*>).value as Function1<*, *>
                // Any Number is accepted and truncated by toInt, so a Long 3 gives 3 and a Double
                // 2.7 gives 2.
                val pageCount = ((third as Function0<*>).invoke() as Number).toInt()
                PagerItemState(pageCount, key, pageContent)
            }
            17 -> {
                e_2.a(
                    first as com.braze.requests.util.d_2,
                    second as Map<*, *>,
                    third as JSONObject
                )
            }
            18 -> {
                // A non-null rectangle from the helper is passed to calculateRectForParent; a null
                // result is returned as null without that call.
                with(first as BringIntoViewResponderNode) {
                    BringIntoViewResponderNode.b(this, (second as LayoutCoordinates), (third as Function0<*>))
                        ?.let { p.calculateRectForParent(it) }
                }
            }
            // Builds a Compose stack trace from the slot writer's position followed by the frames
            // of the failing operation.
            19 -> {
                val anchor = first as Anchor?
                val writer = second as SlotWriter
                val errorContext = third as OperationErrorContext
                // With a null anchor the writer stays where it is, so the trace starts from its
                // current position.
                if (anchor != null) writer.seek(anchor)
                val trace = writer.buildTrace().let { trace ->
                    val groupOffset: Int? = trace.lastOrNull()?.groupOffset
                    var operationTrace = errorContext.buildStackTrace(groupOffset)
                    // For example a writer trace [A, B] where B has offset 5 and an operation
                    // trace [X, Y] become [A, B, X', Y], with X' a copy of X carrying offset 5.
                    if (groupOffset != null && operationTrace.isNotEmpty()) {
                        operationTrace = operationTrace.first()
                            .copy(groupOffset = groupOffset)
                            .let { head -> Lists.listOf(head) + operationTrace.drop(1) }
                    }
                    trace + operationTrace
                }

                ComposeStackTrace(
                    trace
                )
            }
            20 -> {
                PNNotification.a(
                    first as PNNotification,
                    second as String,
                    third as String
                )
            }
            21 -> {
                CachedConfigurationProvider.c(
                    first as com.braze.configuration.d_2,
                    second as String,
                    third
                )
            }
            // UNDISPATCHED starts the coroutine on the current thread and runs it up to its first
            // suspension before launch returns; the Job is dropped and Unit returned.
            22 -> {
                with(first as CoroutineScope) {
                    launch(start = CoroutineStart.UNDISPATCHED, block = SelectionManagerTask(second as MutableState<*>, third as TextFieldSelectionManager, null))
                }
                Unit
            }
            // Same pattern as branch 22 for the newer text field selection state.
            23 -> {
                val coroutineScope = first as CoroutineScope
                coroutineScope.launch(start = CoroutineStart.UNDISPATCHED, block = SelectionStateTask(second as MutableState<*>, third as TextFieldSelectionState, null))
                Unit
            }
            // The TextLinkScope cast only checks the type of first; its value is not used
            // otherwise.
            24 -> {
                first as TextLinkScope
                // The range's item must be a LinkAnnotation, or the cast throws before anything
                // runs.
                val annotation = (second as AnnotatedString.Range<*>).item as LinkAnnotation
                val uriHandler = third as UriHandler
                when (annotation) {
                    is LinkAnnotation.Url -> {
                        val listener = annotation.linkInteractionListener
                        // For a URL link a listener takes over completely; the handler opens the
                        // URL only when no listener is set.
                        if (listener != null) {
                            listener.onClick(annotation)
                        } else {
                            try {
                                uriHandler.openUri(annotation.url)
                            } catch (e: IllegalArgumentException) {
                                // a URI the handler cannot open is ignored
                            }
                        }
                    }
                    is LinkAnnotation.Clickable -> {
                        // A clickable link without a listener does nothing, as does any other kind
                        // of annotation, which no case here matches.
                        annotation.linkInteractionListener?.onClick(annotation)
                    }
                }
                Unit
            }
            25 -> {
                WindowAreaActions.run(first as WindowAreaControllerImpl, second as WindowAreaRequest, third as WindowAreaCallback)
            }
            // Tracks the named event as SERVER_SIDE with the client info and view id read from the
            // provider at call time.
            26 -> {
                val eventTracker = (first as EventTrackerSyntax).contextualEventTracker()
                val newEvent = second as String
                val clientContextProvider = third as ClientContextProvider
                eventTracker.track(newEvent, clientContextProvider.clientInfo(), clientContextProvider.viewId(), EventType.SERVER_SIDE)
                Unit
            }
            // Hands a log message to the tracker's logger first, then queues the deferred video
            // call with the same item and timestamp.
            27 -> {
                val syntax = first as VideoTrackerSyntax
                val item = second as `VideoTrackerSyntax$DefaultImpls$1`
                val timestamp = third as Long
                syntax.logger.i(message = LogMessage(28, item, timestamp))
                syntax.queueFunction(QueuedVideoCall(syntax, item, 2, timestamp))
                Unit
            }
            // Opens a connection to the named database file through the wrapper and configures it
            // before returning it.
            28 -> {
                val manager = first as BaseRoomConnectionManager
                val wrapper = second as BaseRoomConnectionManager.DriverWrapper
                val fileName = third as String
                // This flag is true only while the configuration step below runs, so a nested call
                // during that step throws here before any connection is opened.
                if (manager.b) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val connection: SQLiteConnection = wrapper.a.open(fileName)
                // The configuration path depends on the manager's a flag; the flag guarding
                // reentry is set around it and cleared in finally even when configuration throws.
                if (!manager.a) {
                    try {
                        manager.b = true
                        BaseRoomConnectionManager.`_access$configureDatabase`(manager, connection)
                    } finally {
                        manager.b = false
                    }
                } else {
                    BaseRoomConnectionManager.`_access$configurationConnection`(manager, connection)
                }
                connection
            }
            else -> {
                com.braze.events.d_2.a(
                    first as com.braze.events.d_2,
                    second as Class<*>,
                    third
                )
            }
        }
    }

}
