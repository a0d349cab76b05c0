/*
 * Implements one bound, one-argument function reference. Its invoke casts the stored receiver and
 * the argument to the types the branch selected by dispatchId expects. It then forwards the call
 * or, for id 0, id 5 and the else branch, runs inline logic. Most branches route events and view
 * states to activities, fragments and adapters; others reach Room's invalidation tracker, Compose
 * text input and Kotlin reflection internals. The file-level suppression lets the code name
 * members the compiler would otherwise treat as inaccessible. The metadata handed to
 * FunctionReferenceImpl is chosen in the constructors and has no effect on which branch runs.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package net.sydalor.android.functionrefs

import android.view.View
import androidx.activity.FullyDrawnReporter
import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.contextmenu.provider.LocalTextContextMenuDropdownProvider
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.node.invalidateSemantics
import androidx.room.InvalidationTracker
import com.torneren.android.app.feature_settings.presentation.SettingsScreenEvent
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsScreenEvent
import com.torneren.android.app.feature_settings.ui.SettingsActivity
import com.torneren.android.app.feature_settings.ui.push.PushCustomizationsActivity
import com.torneren.android.app.feature_settings.ui.push.PushSettingsActivity
import com.torneren.android.app.push.PushSubscriptionItem
import com.torneren.android.app.utils.AdViewCache
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import com.torneren.android.feature_article_details.ui.productGallery.ProductGalleryAdapter
import com.torneren.android.feature_article_details.ui.viewholders.ProductGalleryViewHolder
import com.torneren.android.feature_location_disclaimer.presentation.Event
import com.torneren.android.feature_location_disclaimer.presentation.ViewState
import com.torneren.android.feature_location_disclaimer.ui.LocationDisclaimerActivity
import com.torneren.android.feature_location_disclaimer.ui.LocationDisclaimerUpdateFragment
import com.torneren.android.feature_nowcast.ui.NowcastActivity
import com.torneren.android.feature_nowcast.ui.NowcastCountdownManager
import com.torneren.android.feature_search.ui.SearchActivity
import com.torneren.android.feature_search_location.domain.model.ZipAndFormattedNameLocation
import com.torneren.android.feature_search_location.presentation.SearchLocationEvent
import com.torneren.android.feature_search_location.presentation.SearchLocationViewState
import com.torneren.android.feature_search_location.ui.SearchLocationActivity
import com.torneren.android.feature_search_location.ui.list.LocationsListAdapter
import com.welredor.android.engine.api.ScriptApi
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.FlowSubscription
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendFunction
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.builtins.BuiltInsResourceLoader
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypePreparator
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
import net.sydalor.android.contextmenu.ContextMenuLaunchBlock
import net.sydalor.android.contextmenu.ContextMenuShowCallback
import net.sydalor.android.contextmenu.TextSelectionMenuHost
import net.sydalor.android.lambdas.DispatchLambda
import net.sydalor.android.reporting.ObservedStateHolder

/**
 * SuspendFunction is the Kotlin runtime's marker for suspend function types; it fits id 6, where
 * arg is the Continuation of a suspend call.
 */
class DispatchFunction1 : FunctionReferenceImpl, (Any?) -> Any?, SuspendFunction {

    // Selects which referenced function invoke() calls.
    @JvmField
    val dispatchId: Int

    /**
     * Fixes dispatchId at 0 and binds FocusDispatchListener as receiver, although branch 0 uses
     * only arg and never reads the receiver.
     */
    constructor() : super(
        1,
        FocusDispatchListener,
        FocusDispatchListener::class.java,
        "onDispatchEventsCompleted",
        "onDispatchEventsCompleted(Landroidx/compose/ui/focus/FocusTargetNode;)V",
        0,
    ) {
        dispatchId = 0
    }

    /**
     * Takes the caller's metadata for any id; dispatchId is stored as given, with no range check.
     */
    constructor(
        arity: Int,
        receiver: Any?,
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        dispatchId: Int,
    ) : super(arity, receiver, owner, name, signature, flags) {
        this.dispatchId = dispatchId
    }

    // Reflection metadata of the referenced function depends on the dispatch id.
    constructor(receiver: Any?, dispatchId: Int) : super(
        1,
        receiver,
        when (dispatchId) {
            // Only ids 9, 12 and 29 get their own owner, name and signature; every other id
            // reports FlowSubscription.flowProcessing.
            9 -> BuiltInsResourceLoader::class.java
            12 -> DeserializedClassDescriptor::class.java
            29 -> TextSelectionMenuHost::class.java
            else -> FlowSubscription::class.java
        },
        when (dispatchId) {
            9 -> "loadResource"
            12 -> "getValueClassPropertyType"
            29 -> "tryShowContextMenu"
            else -> "flowProcessing"
        },
        when (dispatchId) {
            9 -> "loadResource(Ljava/lang/String;)Ljava/io/InputStream;"
            12 -> "getValueClassPropertyType(Lorg/jetbrains/kotlin/name/Name;)Lorg/jetbrains/kotlin/types/SimpleType;"
            // J in the descriptor is a long, the packed form of the Offset value class that the
            // else branch receives as arg.
            29 -> "tryShowContextMenu-k-4lQ0M(J)V"
            else -> "flowProcessing(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;"
        },
        0,
    ) {
        this.dispatchId = dispatchId
    }

    /**
     * Casts both receiver and arg inside each branch, so a wrong argument type throws
     * ClassCastException only when invoked. Ids above 28 and negative ids reach the else branch,
     * the same as id 29.
     */
    override fun invoke(arg: Any?): Any? =
        when (dispatchId) {
            // Uses only arg. It invalidates semantics only when the focus target's node is a
            // SemanticsModifierNode; otherwise it does nothing and returns Unit.
            0 -> {
                val node = (arg as FocusTargetNode).node
                (node as? SemanticsModifierNode)?.invalidateSemantics()
                Unit
            }
            1 -> (receiver as LocationDisclaimerActivity).handleEvent(arg as Event)
            2 -> (receiver as LocationDisclaimerActivity).handleViewState(arg as ViewState)
            3 -> (receiver as LocationDisclaimerUpdateFragment).onViewStateChanged(arg as ViewState)
            4 -> (receiver as ScriptApi).getNativeStateSyncJson(arg as String)
            // arg must be a zero-argument function. It serves as the scope key for observeReads
            // and is not run here; state reads made inside the DispatchLambda block are recorded
            // under that key, and later changes to them call holder.onScopeChanged.
            5 -> {
                val function = arg as () -> Any?
                val holder = receiver as ObservedStateHolder
                // Starts false and is shared with the DispatchLambda block, so whatever that block
                // stores into it decides whether the teardown below runs.
                val ref = Ref.BooleanRef()
                val observer: SnapshotStateObserver = holder.snapshotStateObserver
                observer.observeReads(function, holder.onScopeChanged, DispatchLambda(22, ref, function))
                // Teardown runs in this order: clear the observed scope, remove the reporter only
                // while fully drawn is still unreported, then clear every recorded read and stop
                // observing.
                if (ref.element) {
                    observer.clear(holder.observedScope)
                    val reporter: FullyDrawnReporter = holder.fullyDrawnReporter
                    if (!reporter.isFullyDrawnReported) {
                        reporter.removeReporter()
                    }
                    observer.clear()
                    // After stop, no further snapshot changes reach onScopeChanged until the
                    // observer is started again.
                    observer.stop()
                }
                Unit
            }
            // Makes a bound reference to the suspend function flowProcessing and starts it
            // directly on the given continuation, without a dispatcher. The result is either the
            // function's value or COROUTINE_SUSPENDED if it suspends.
            6 -> ((receiver as FlowSubscription<*>)::flowProcessing)
                .startCoroutineUninterceptedOrReturn(arg as Continuation<Unit>)
            7 -> (receiver as NowcastActivity).handleEvent(arg as com.torneren.android.feature_nowcast.presentation.Event)
            // Any boxed number is accepted and truncated; for example 3L or 3.7 both become tick
            // 3.
            8 -> (receiver as NowcastCountdownManager).onCountdownTick((arg as Number).toInt())
            9 -> (receiver as BuiltInsResourceLoader).loadResource(arg as String)
            10 -> (receiver as SearchActivity).onEventReceived(arg as com.torneren.android.feature_search.presentation.Event)
            11 -> (receiver as SearchActivity).onViewStateChanged(arg as com.torneren.android.feature_search.presentation.ViewState)
            12 -> (receiver as DeserializedClassDescriptor).getValueClassPropertyType(arg as Name)
            13 -> (receiver as ArticleDetailActivity).onViewStateChanged(arg as com.torneren.android.feature_article_details.presentation.ViewState)
            14 -> (receiver as ArticleDetailActivity).onEventReceived(arg as com.torneren.android.feature_article_details.presentation.Event)
            15 -> (receiver as KotlinTypePreparator).prepareType(arg as KotlinTypeMarker)
            16 -> (receiver as TextFieldKeyInput).process(arg as KeyEvent)
            17 -> (receiver as ProductGalleryAdapter).onItemClick(arg as String)
            18 -> (receiver as InvalidationTracker).notifyInvalidatedObservers(arg as Set<String?>)
            19 -> (receiver as SettingsActivity).handleEvent(arg as SettingsScreenEvent)
            20 -> (receiver as ProductGalleryViewHolder).onListItemClick(arg as String)
            21 -> (receiver as SearchLocationActivity).onViewStateChanged(arg as SearchLocationViewState)
            22 -> (receiver as SearchLocationActivity).handleEvents(arg as SearchLocationEvent)
            // Ids 23 and 24 make the same call.
            23 -> (receiver as SearchLocationActivity).onLocationItemClick(arg as ZipAndFormattedNameLocation)
            24 -> (receiver as SearchLocationActivity).onLocationItemClick(arg as ZipAndFormattedNameLocation)
            25 -> (receiver as AdViewCache).onAdRemoved(arg as View)
            26 -> (receiver as LocationsListAdapter).onItemClick((arg as Number).toInt())
            27 -> (receiver as PushCustomizationsActivity).onPushSubscriptionItemClicked(arg as PushSubscriptionItem)
            28 -> (receiver as PushSettingsActivity).handleEvent(arg as PushSettingsScreenEvent)
            else -> {
                // Shows the text context menu at the given offset, but only when a dropdown
                // provider is available at the host; otherwise nothing happens and Unit is
                // returned.
                val offset = arg as Offset
                val host = receiver as TextSelectionMenuHost
                // Reads the composition local at the host node's position, so a null here means no
                // dropdown provider is installed above it.
                val provider = host.currentValueOf(LocalTextContextMenuDropdownProvider)
                if (provider != null) {
                    val showCallback = ContextMenuShowCallback(host, offset)
                    // The launched block runs in the host's coroutine scope, so it is cancelled
                    // when that scope is cancelled. invoke returns without waiting for the block
                    // to finish.
                    host.coroutineScope.launch(
                        block = ContextMenuLaunchBlock(host, offset, provider, showCallback, null)
                    )
                }
                Unit
            }
        }

}
