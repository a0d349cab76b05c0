/*
 * Turns a set of captured values into one deferred action, run through the numeric kind that
 * invoke switches on. Each branch casts the three captured values to the types it expects, then
 * formats time or log text, adjusts a shared atomic counter, updates named periodic WorkManager
 * work, opens screens through a navigator, runs a callback gated by lifecycle, unregisters a
 * network callback, builds a SwipeableState, manages bring-into-view requests, or updates popup
 * parameters. Captured values are fixed at construction, but mutable holders such as Ref objects
 * are read only when invoke runs.
 */
package net.sydalor.android.closings

import androidx.compose.foundation.gestures.ContentInViewNode
import androidx.compose.runtime.internal.AwaiterQueue
import androidx.compose.ui.unit.LayoutDirection
import com.torneren.android.app.utils.INavigator
import kotlin.jvm.internal.Ref
import net.sydalor.android.popupsupport.PopupLayoutState
import java.util.concurrent.atomic.AtomicInteger

// Runs one of several captured no-argument callbacks, selected by [kind].
class CaptureDispatch(
    val captured1: Any?,
    val captured2: Any?,
    val kind: Int,
    val captured3: Any?,
) : Function0<Any?> {

    // The String argument is accepted but not used.
    constructor(
        popupLayoutState: PopupLayoutState,
        content: Function0<*>,
        label: String?,
        parentLayoutDirection: LayoutDirection,
    ) : this(popupLayoutState, content, 15, parentLayoutDirection)

    /**
     * Branches 2, 5, 8, 11 and 12 return a value, and branch 3 returns whatever its call returns;
     * the others return Unit. Any kind outside 0..15 goes to the else branch. A captured value
     * whose class does not match the cast for its kind throws ClassCastException.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // Both pickers are shown as two-digit hour and minute, so hour 7 and minute 5 become
            // "07:05". The start time goes in as the first argument and the end time as the
            // second.
            val startTime = captured1 as androidx.compose.material3.TimePickerState
            val endTime = captured2 as androidx.compose.material3.TimePickerState
            (captured3 as Function2<Any?, Any?, Any?>)(
                "%02d:%02d".format(startTime.hour, startTime.minute),
                "%02d:%02d".format(endTime.hour, endTime.minute),
            )
            Unit
        }
        1 -> {
            val awaiter = captured1 as AwaiterQueue.Awaiter
            val queue = captured2 as AwaiterQueue
            // The generation is read from the holder at invoke time, so a change made to it after
            // construction is seen here.
            val generation = (captured3 as Ref.IntRef).element
            awaiter.cancel()
            val counter: AtomicInteger = queue.c
            var current: Int
            // Decrement the counter only while its bits 27..30 still match the captured value.
            do {
                // With generation 2, a value of (2 shl 27) + 5 becomes (2 shl 27) + 4. If the bits
                // differ, the same value is written back and the counter is left as it was. If
                // another thread changes the value between get and compareAndSet, the loop
                // retries.
                current = counter.get()
            } while (!counter.compareAndSet(current, if (((current ushr 27) and 0xf) == generation) current - 1 else current))
            Unit
        }
        2 -> {
            val cohortType = captured1 as com.welredor.android.logging.CohortType
            val activationType = captured2 as com.welredor.android.logging.ActivationType
            val cohortList = captured3 as List<*>
            // joinToString separates items with ", ". An empty list, or one holding only a single
            // empty string, joins to "", so the fallback text is used.
            val contentText = cohortList.joinToString().ifEmpty { "${cohortType.cohortName} list is empty" }
            "Welredor ${cohortType.cohortName} appended to ${activationType.activationName} Ad request: $contentText"
        }
        3 -> {
            com.welredor.android.EventTrackerImpl.c(
                captured1 as String,
                captured2 as com.welredor.android.EventProperties,
                captured3,
            )
        }
        4 -> {
            val name = captured2 as String
            val workRequest = captured3 as androidx.work.WorkRequest
            val workSpecDao = (captured1 as androidx.work.impl.WorkManagerImpl).workDatabase.workSpecDao()
            // More than one entry under the name is treated as a chain and rejected before any
            // change is made.
            val parents = workSpecDao.getWorkSpecIdAndStatesForName(name)
            if (parents.size > 1) throw UnsupportedOperationException("Can't apply UPDATE policy to the chains of work.")
            val parent = parents.firstOrNull()
            // When nothing is stored under the name, the request is enqueued as new work with the
            // KEEP policy.
            if (parent == null) {
                androidx.work.impl.utils.EnqueueRunnable.enqueue(
                    androidx.work.impl.WorkContinuationImpl(
                        captured1 as androidx.work.impl.WorkManagerImpl, name,
                        androidx.work.ExistingWorkPolicy.KEEP,
                        listOf(workRequest),
                    )
                )
            } else {
                val oldWorkSpec = workSpecDao.getWorkSpec(parent.id)
                if (oldWorkSpec == null) throw IllegalStateException(
                    "WorkSpec with ${parent.id}, that matches a name \"$name\", wasn't found"
                )
                // Only stored work that is periodic may be updated. A one-time entry stops the
                // whole operation with an exception.
                if (!oldWorkSpec.isPeriodic) {
                    throw UnsupportedOperationException("Can't update OneTimeWorker to Periodic Worker. Update operation must preserve worker's type.")
                } else if (parent.state == androidx.work.WorkInfo.State.CANCELLED) {
                    // The cancelled entry is deleted first, so the request is then enqueued fresh
                    // under the same name.
                    workSpecDao.delete(parent.id)
                    androidx.work.impl.utils.EnqueueRunnable.enqueue(
                        androidx.work.impl.WorkContinuationImpl(
                            captured1 as androidx.work.impl.WorkManagerImpl, name,
                            androidx.work.ExistingWorkPolicy.KEEP,
                            listOf(workRequest),
                        )
                    )
                } else {
                    // The new spec keeps the existing id, so the update replaces the stored work
                    // and does not add a second entry. The request's tags are passed along with
                    // it.
                    val newWorkSpec = workRequest.workSpec.copy(id = parent.id)
                    val workManager = captured1 as androidx.work.impl.WorkManagerImpl
                    androidx.work.impl.WorkerUpdater.a(
                        workManager.processor, workManager.workDatabase, workManager.configuration, workManager.schedulers,
                        newWorkSpec, workRequest.tags,
                    )
                }
            }
            Unit
        }
        5 -> {
            val userId = captured1 as String
            val sessionId = captured2 as String
            val segments = captured3 as Set<*>
            "JAVASCRIPT: updateUser(userId = $userId, sessionId = $sessionId, segments = $segments)"
        }
        6 -> {
            val onAirPromoUnit = captured1 as com.elnefen.magnumapi.network.model.unit.OnAirPromoUnit
            val viewHolder = captured2 as com.torneren.android.app.feed.views.OnAirPromoViewHolder
            val activity = captured3 as com.torneren.android.app.application.HTVActivity
            val media = onAirPromoUnit.media
            // When the promo has no media, nothing is opened.
            if (media != null) {
                (viewHolder.navigator.value as INavigator).startBrowseDetailActivity(activity, media)
            }
            Unit
        }
        7 -> {
            val storyViewHolder = captured1 as com.torneren.android.app.feed.views.StoryViewHolder
            val activity = captured2 as com.torneren.android.app.application.HTVActivity
            val mediaStub = captured3 as com.elnefen.magnumapi.network.model.content.support.MediaStub
            (storyViewHolder.navigator.value as INavigator).startBrowseDetailActivity(activity, mediaStub)
            Unit
        }
        // The delta is computed from the captured query states and the state held in the persisted
        // wrapper, and it is returned to the caller.
        8 -> (captured1 as com.welredor.android.engine.StateSyncEngineStateTracker)
            .calculateDelta(captured2 as com.welredor.queryengine.queries.QueryStates, (captured3 as com.welredor.android.state.PersistedState).state)
        9 -> {
            // The callback runs only when the current lifecycle state is at least the captured
            // one. With STARTED captured, RESUMED runs it and CREATED skips it without any signal.
            if ((captured1 as androidx.lifecycle.LifecycleOwner).lifecycle.currentState.isAtLeast(captured2 as androidx.lifecycle.Lifecycle.State)) {
                (captured3 as Function0<Any?>)()
            }
            Unit
        }
        10 -> {
            val removed = captured1 as Ref.BooleanRef
            val connectivityManager = captured2 as android.net.ConnectivityManager
            val networkCallback = captured3 as androidx.work.impl.constraints.a_2
            // The flag is read at invoke time, so unregistering happens only if it is true by
            // then.
            if (removed.element) {
                androidx.work.Logger.get().debug(androidx.work.impl.constraints.WorkConstraintsTrackerKt.a, "NetworkRequestConstraintController unregister callback")
                connectivityManager.unregisterNetworkCallback(networkCallback)
            }
            Unit
        }
        // Returns a new SwipeableState whose initial value is captured1, with the captured
        // animation spec and the state-change confirmation function.
        11 -> androidx.compose.material.SwipeableState(
            captured1,
            captured2 as androidx.compose.animation.core.AnimationSpec<Any?>,
            captured3 as Function1<Any?, Any?>,
        )
        // The result of the pinner call is returned to the caller unchanged.
        12 -> okhttp3.CertificatePinner.a(captured1 as okhttp3.CertificatePinner, captured2 as List<*>, captured3 as String)
        13 -> {
            (captured1 as com.torneren.android.app.feed.views.gridbox.GridBoxItemViewHolder)
                .onItemClick(
                    captured2 as com.torneren.android.app.feed.views.gridbox.GridBoxType,
                    captured3 as com.elnefen.magnumapi.network.model.content.support.MediaStub,
                )
            Unit
        }
        14 -> {
            val self = captured1 as ContentInViewNode
            val target = captured2 as androidx.compose.foundation.gestures.UpdatableAnimationState
            val spec = captured3 as androidx.compose.foundation.gestures.BringIntoViewSpec
            val queue = self.u
            // Resume and drop finished requests from the end of the queue.
            while (queue.a.isNotEmpty()) {
                val requestBounds = (queue.a.last() as ContentInViewNode.Request).currentBounds()
                if (requestBounds == null || ContentInViewNode.d(self, requestBounds, 0L, 0L, 3)) {
                    (queue.a.removeAt(queue.a.size - 1) as ContentInViewNode.Request)
                        .continuation.resumeWith(kotlin.Result.success(kotlin.Unit))
                } else break
            }
            // The flag is cleared only when the bounds are non-null and pass the same check used
            // for requests. Otherwise it stays set for the next call.
            if (self.w) {
                val bounds = self.c()
                val intersects = bounds != null && ContentInViewNode.d(self, bounds, 0L, 0L, 3)
                if (intersects) self.w = false
            }
            // The scroll delta is computed after the queue is pruned and the flag updated, using a
            // zero offset, and it is written into the animation target.
            target.value = ContentInViewNode.`access$calculateScrollDelta-I_oMVgE`(
                self, spec, androidx.compose.ui.unit.IntOffset.Zero,
            )
            Unit
        }
        15 -> {
            val popupLayoutState = captured1 as PopupLayoutState
            val content = captured2 as Function0<Any?>
            val parentLayoutDirection = captured3 as LayoutDirection
            // The label passed to the secondary constructor is not available here, so only the
            // content and layout direction reach the popup state.
            popupLayoutState.updateParameters(content, parentLayoutDirection)
            Unit
        }
        else -> {
            val hurricane = captured1 as com.elnefen.magnumapi.network.model.unit.HurricaneThreatMeterUnit
            val viewHolder = captured2 as com.torneren.android.app.feed.views.hurricane.HurricaneThreatMeterViewHolder
            val activity = captured3 as com.torneren.android.app.application.HTVActivity
            // An external URL takes priority over the article. A URL made only of whitespace
            // counts as blank, and an articleCoid of 0 means no article, so when both are absent
            // nothing is opened.
            if (!hurricane.externalUrl.isBlank()) {
                (viewHolder.navigator.value as INavigator).launchBrowser(activity, hurricane.externalUrl)
            } else if (hurricane.articleCoid != 0) {
                (viewHolder.navigator.value as INavigator).startArticleDetailActivity(activity, hurricane.articleCoid)
            }
            Unit
        }
    }
}
