/*
 * Runs one of thirty unrelated one-argument bodies, picked by the selector fixed at construction,
 * with `captured` supplying the object each body acts on. Each body casts `captured` and `p1` to
 * the types it expects. A dispatcher must therefore be built with a matching `captured` object and
 * invoked with a matching argument, or a ClassCastException is thrown. Bodies that only cause side
 * effects return Unit. The others return a computed value, such as an index, a formatted string, a
 * clamped scroll delta or an Rx Completable.
 */
package net.sydalor.android.lambdas2

import android.util.Log
import androidx.collection.MutableScatterSet
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.ReaderKind
import androidx.compose.runtime.snapshots.StateObjectImpl
import androidx.core.os.bundleOf
import com.braze.Braze
import com.google.firebase.sessions.SessionDataSerializer
import com.elnefen.magnumapi.network.model.config.MenuItem
import com.torneren.android.app.ads_analytics.firebase.FirebaseEvent
import com.torneren.android.app.drawer.MainDrawerActivity
import com.torneren.android.app.notification_router.NotificationRouterActivity
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG as HUB_LOG_TAG
import com.torneren.android.feature_article_details.ui.ArticleDetailActivity
import com.welredor.android.common.printDeveloperMessageOnSuccess
import com.welredor.android.identify.AliasPublisher
import com.welredor.android.identify.api.model.IdentifyBody
import com.welredor.android.internal.`PageTrackerSyntax$DefaultImpls$1`
import io.reactivex.Single
import io.reactivex.rxkotlin.zipWith
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import net.sydalor.android.aliases.AliasResultHandler
import net.sydalor.android.callbacks.CompletionDispatcher
import net.sydalor.android.callbacks.ConsumerDispatcher
import net.sydalor.android.messages.MessageDispatcher
import timber.log.Timber

// Several unrelated single-argument lambdas merged into one class; the selector picks the body.
class LambdaDispatcher(val captured: Any?, val selector: Int) : (Any?) -> Any? {
    /**
     * Every selector outside 0..28, including negative values, reaches the else body; no branch
     * rejects an unknown selector.
     */
    override fun invoke(p1: Any?): Any? {
        when (selector) {
            // Returns the Int index that anchorIndex gives for the anchor held by the reference
            // argument.
            0 -> return (captured as androidx.compose.runtime.MovableContentState).a.anchorIndex((p1 as androidx.compose.runtime.MovableContentStateReference).anchor)
            // Uses ==, so a holder matches when its reference equals `captured`, not only when it
            // is the same instance.
            1 -> return (p1 as ReferenceHolder).reference == (captured as MovableContentStateReference)
            2 -> {
                (captured as androidx.compose.runtime.ControlledComposition).recordReadOf(p1)
                return Unit
            }
            3 -> {
                val recomposer = captured as Recomposer
                val cause = p1 as Throwable?
                val cancellation = CancellationException("Recomposer effect job completed", cause)
                // Captured here so it can be resumed after the synchronized block exits, rather
                // than while the lock is held.
                var continuation: CancellableContinuation<Unit>? = null
                synchronized(recomposer.d) {
                    val runnerJob = recomposer.e
                    // With a runner job present, the state becomes ShuttingDown and a completion
                    // handler is attached to the job instead of finishing shutdown here.
                    if (runnerJob != null) {
                        recomposer.x.value = Recomposer.State.ShuttingDown
                        if (!recomposer.u) {
                            runnerJob.cancel(cancellation)
                        } else {
                            continuation = recomposer.s
                        }
                        // Cleared in both branches, so a continuation taken out by this call
                        // cannot be resumed a second time through the recomposer.
                        recomposer.s = null
                        runnerJob.invokeOnCompletion(CompletionDispatcher(28, recomposer, cause))
                    } else {
                        // With no runner job there is nothing to wait for, so the cancellation is
                        // stored and the state goes straight to ShutDown.
                        recomposer.f = cancellation
                        recomposer.x.value = Recomposer.State.ShutDown
                    }
                }
                // Null unless the else branch above took a continuation; it is resumed with Unit
                // outside the lock.
                continuation?.resumeWith(Result.success(Unit))
                return Unit
            }
            // Bodies 4 to 8 are setters for snapshot state objects; each writes the argument into
            // the state after casting it to that state's value type.
            4 -> { (captured as androidx.compose.runtime.SnapshotMutableDoubleStateImpl).doubleValue = p1 as Double; return Unit }
            5 -> { (captured as androidx.compose.runtime.SnapshotMutableFloatStateImpl).floatValue = p1 as Float; return Unit }
            6 -> { (captured as androidx.compose.runtime.SnapshotMutableIntStateImpl).intValue = p1 as Int; return Unit }
            7 -> { (captured as androidx.compose.runtime.SnapshotMutableLongStateImpl).longValue = p1 as Long; return Unit }
            8 -> { (captured as androidx.compose.runtime.SnapshotMutableStateImpl<Any?>).value = p1; return Unit }
            9 -> {
                val readable = captured as MutableScatterSet<Any?>
                // Only StateObjectImpl arguments get a reader kind recorded, but every argument is
                // added to the set; adding a duplicate leaves the set unchanged.
                if (p1 is StateObjectImpl) p1.recordReadIn(ReaderKind(4))
                readable.add(p1)
                return Unit
            }
            10 -> {
                val title = p1 as String
                val binding = (captured as ArticleDetailActivity).binding
                // When appbar is null the title is not applied anywhere.
                binding.appbar?.setAppbarTitle(title)
                return Unit
            }
            11 -> {
                val e = p1 as androidx.datastore.core.CorruptionException
                // Logs the corruption rather than rethrowing it, then returns the serializer's
                // default value as the data to use in place of the corrupt contents.
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", e)
                return (captured as SessionDataSerializer).defaultValue
            }
            // Ignores its argument and always returns the captured Long.
            12 -> return captured as Long
            13 -> {
                val publisher = captured as AliasPublisher
                val aliases = p1 as List<*>
                val single = publisher.a.identify(IdentifyBody(publisher.c.userId(), aliases))
                val networkErrorHandler = publisher.d
                // Retries when connected and logs errors labelled with the alias list. It then
                // pairs the response with the aliases and runs the success and error handlers.
                // ignoreElement and onErrorComplete turn the chain into a Completable that
                // completes even after an error.
                return single.compose(networkErrorHandler.retryWhenConnected())
                    .compose(networkErrorHandler.logError { "identifyUser(aliases = $aliases)" })
                    .zipWith(Single.just(aliases))
                    .doOnSuccess(ConsumerDispatcher(AliasResultHandler(publisher, aliases, 0), 26))
                    .printDeveloperMessageOnSuccess(publisher.e, MessageDispatcher(23))
                    .doOnError(ConsumerDispatcher(AliasResultHandler(publisher, aliases, 1), 25))
                    .ignoreElement()
                    .onErrorComplete()
            }
            14 -> {
                (captured as com.welredor.android.identify.UserIdProviderImpl).setUserId(p1 as String)
                return Unit
            }
            15 -> {
                return com.velsarix.android.models.PNNotification.a(captured as com.velsarix.android.models.PNNotification, p1 as android.graphics.Bitmap)
            }
            // An element that is the collection itself prints as a placeholder, so formatting a
            // self-containing collection does not recurse without end; a null element prints as
            // null.
            16 -> return if (p1 === captured) "(this Collection)" else p1.toString()
            17 -> {
                val self = captured as Map<*, *>
                val entry = p1 as Map.Entry<*, *>
                // Example: a map m holding m under key "k" formats that entry as k=(this Map).
                val key = if (entry.key === self) "(this Map)" else entry.key.toString()
                val value = if (entry.value === self) "(this Map)" else entry.value.toString()
                return "$key=$value"
            }
            18 -> {
                (captured as com.google.android.gms.tasks.CancellationTokenSource).cancel()
                return Unit
            }
            19 -> {
                val activity = captured as MainDrawerActivity
                val clickedItem = p1 as MenuItem
                // The close-drawer deeplink counts as handled without the solver; the ||
                // short-circuits, so handleMenuItem is not called for it.
                val closeDrawerDeeplinkHandled = clickedItem.deeplink == "menu/close_drawer"
                val microBuilderDeeplinkHandled = closeDrawerDeeplinkHandled || activity.deeplinkSolver.handleMenuItem(activity, clickedItem)
                if (microBuilderDeeplinkHandled) {
                    // If drawer or drawerLayout is null, the drawer is left as it is even though
                    // the item was handled.
                    activity.drawer?.let { flyoutMenuView ->
                        activity.drawerLayout?.closeDrawer(flyoutMenuView)
                    }
                } else {
                    activity.showHtvToast("Oops! Something went wrong!")

                    // A null menu type yields the undefined-MenuType message; any non-null type
                    // yields the generic message.
                    val debugMessage = clickedItem.type?.let {
                        "Unexpected issue with menu item: $clickedItem"
                    } ?: "Undefined MenuType from config.menu list for : $clickedItem"
                    timber.log.Timber.tag(activity.LOG_TAG).e(debugMessage)
                }
                return Unit
            }
            20 -> {
                val activity = captured as NotificationRouterActivity
                val deeplinkUri = p1 as android.net.Uri
                val brazeId = activity.intent.getStringExtra("cid")
                // Braze open logging and the Firebase campaign event run only when the intent
                // carries a non-empty cid extra; the deeplink is handled either way.
                if (!brazeId.isNullOrEmpty()) {
                    val braze = Braze.getInstance(activity)
                    braze.logPushNotificationOpened(brazeId)
                    val params = bundleOf(
                        "source" to "braze",
                        "medium" to "mobile_push",
                        "campaign" to "mobile_push"
                    )
                    Timber.tag(activity.HUB_LOG_TAG).d("Logging Firebase CAMPAIGN_DETAILS event with params: $params")
                    activity.firebaseAnalyticsManager.sendEvent(FirebaseEvent.CampaignDetails(params))
                }

                Timber.tag(activity.LOG_TAG).i("deeplink data: $deeplinkUri")
                Timber.tag(activity.LOG_TAG).i("Braze campaign id: $brazeId")
                activity.deeplinkSolver.handleAppLink(activity, deeplinkUri, activity.intent)
                activity.finish(false)
                return Unit
            }
            21 -> {
                val builder = p1 as ClassSerialDescriptorBuilder
                // When the chain through b yields null at any step, the annotations fall back to
                // an empty list.
                builder.annotations = (captured as ContextualSerializer<*>).b?.descriptor?.annotations ?: emptyList()
                return Unit
            }
            22 -> {
                val serializer = captured as PolymorphicSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                // Declares two elements in order: type as a String, then value as a contextual
                // descriptor named after the base class. Example: base class Shape gives the name
                // kotlinx.serialization.Polymorphic<Shape>.
                builder.element("type", String.serializer().descriptor)
                builder.element("value", buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">", SerialKind.CONTEXTUAL))
                builder.annotations = serializer.b
                return Unit
            }
            // Publishes a cursor selection handle anchored at the middle, visible, at the position
            // the offset provider returns when this runs.
            23 -> {
                (p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver)[androidx.compose.foundation.text.selection.selectionHandleInfoKey] = androidx.compose.foundation.text.selection.SelectionHandleInfo(
                    androidx.compose.foundation.text.Handle.Cursor,
                    (captured as androidx.compose.foundation.text.selection.OffsetProvider).provide(),
                    androidx.compose.foundation.text.selection.SelectionHandleAnchor.Middle,
                    true
                )
                return Unit
            }
            24 -> {
                // Acts only when focus is not held; gaining or keeping focus leaves the controller
                // untouched.
                if (!(p1 as androidx.compose.ui.focus.FocusState).isFocused) {
                    (captured as androidx.compose.foundation.text.SecureTextFieldController).b.hide()
                }
                return Unit
            }
            25 -> {
                val scrollerPosition = captured as androidx.compose.foundation.text.TextFieldScrollerPosition
                var consume = p1 as Float
                // Example: with offset 90 and maximum 100, a delta of 25 gives absolute 115, so
                // consume becomes 10 and the offset ends at 100. A delta of -120 gives -30, so
                // consume becomes -90 and the offset ends at 0.
                val absolute = scrollerPosition.offset + consume

                // clamp the consumed delta so the offset stays within 0..maximum
                if (absolute > scrollerPosition.maximum) {
                    consume = scrollerPosition.maximum - scrollerPosition.offset
                } else if (absolute < 0f) {
                    consume = -scrollerPosition.offset
                }

                scrollerPosition.offset += consume
                // Returns only the part of the delta actually applied, so a caller can tell how
                // much scroll went unconsumed.
                return consume
            }
            26 -> {
                captured as `PageTrackerSyntax$DefaultImpls$1`
                captured.c.pause()
                return Unit
            }
            27 -> {
                val error = captured as Throwable
                // Builds a new metrics value whose state is Stopped carrying the captured error;
                // the argument itself is not modified.
                return (p1 as com.welredor.android.metrics.SdkMetrics).copy(
                    state = com.welredor.android.metrics.SdkState.Stopped(error)
                )
            }
            // Ignores its argument; any exception thrown by call propagates to the caller of
            // invoke.
            28 -> return (captured as java.util.concurrent.Callable<*>).call()
            else -> {
                // Stores the database argument on the captured Room connection manager and returns
                // Unit.
                p1 as androidx.sqlite.db.SupportSQLiteDatabase
                captured as androidx.room.RoomConnectionManager
                captured.h = p1
                return Unit
            }
        }
    }
}
