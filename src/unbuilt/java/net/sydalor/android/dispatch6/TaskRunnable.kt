/*
 * Packs many unrelated deferred actions into one Runnable. Each instance carries a target object
 * and an integer kind, and run casts the target to the type that kind expects and performs one
 * action on it. The actions include releasing media and DRM resources, finishing UI modes,
 * notifying listeners, flushing metadata snapshots and dispatching lifecycle events. An instance
 * holds no state beyond these two fields, so the same target may be posted more than once. Several
 * cases guard with flags or locks so that a repeat run does nothing or sees a consistent view.
 */
package net.sydalor.android.dispatch6

import android.media.AudioManager
import android.os.Handler
import android.os.Message
import android.os.Trace
import android.view.ActionMode
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.constraintlayout.helper.widget.Carousel
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransition
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.media3.common.util.BackgroundThreadStateHandler
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Log
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.MetadataRetrieverInternal
import androidx.media3.exoplayer.PlayerMessage
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.drm.DrmSession
import androidx.mediarouter.media.MediaRouteProvider
import androidx.mediarouter.media.MediaRouter
import androidx.mediarouter.media.f0
import androidx.window.layout.WindowLayoutInfo

import com.braze.ui.banners.BannerView
import com.google.common.base.Preconditions
import com.google.firebase.crashlytics.internal.metadata.UserMetadata

import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.Job

import net.sydalor.android.analytics.AnalyticsEvent
import net.sydalor.android.callbacks.CallbackHolder
import net.sydalor.android.controller.Controller
import net.sydalor.android.events.ListenerEvent
import net.sydalor.android.keys.KeyStore
import net.sydalor.android.metadata.KeysMapHolder
import net.sydalor.android.owner.OwnerState
import net.sydalor.android.playback.StateTracker
import net.sydalor.android.playback.TrackedState
import net.sydalor.android.preparation.PreparationCallback
import net.sydalor.android.views.ViewEntry

/**
 * Both fields are fixed at construction and kind alone decides what run does; a target of the
 * wrong type makes run throw ClassCastException.
 */
class TaskRunnable : Runnable {
    @JvmField val kind: Int
    @JvmField val target: Any?

    constructor(player: androidx.media3.exoplayer.n, message: PlayerMessage) {
        // This constructor always selects kind 9, the message-delivery case, and keeps only the
        // message.
        kind = 9
        target = message
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Any kind outside 0 to 28 falls to the final ProcessLifecycleOwner branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val pending = target as androidx.mediarouter.media.g
                // The controller is unselected and then released, and a pending runnable is
                // removed from the handler, all before the completion message goes out, so that
                // runnable will not run later.
                val controller: MediaRouteProvider.RouteController = pending.c
                controller.onUnselect(1)
                controller.onRelease()
                pending.e.removeCallbacks(pending.f)
                val handler: Handler = pending.h.a
                val route: MediaRouter.RouteInfo = pending.b
                val groupRoute: MediaRouter.GroupRouteInfo = pending.g
                // The message carries the route and the group route together; its what code and
                // arg1 are read by whoever handles it.
                val message: Message = handler.obtainMessage(266, androidx.mediarouter.media.h(route, groupRoute))
                message.arg1 = 7
                message.sendToTarget()
            }
            1 -> {
                (target as androidx.mediarouter.media.m).n = -1
            }
            2 -> {
                (target as f0).b()
            }
            3 -> {
                // A null mode makes this a no-op.
                val mode: ActionMode? = (target as AndroidTextContextMenuToolbarProvider).h
                if (mode != null) {
                    mode.finish()
                }
            }
            // Delivers a layout with no display features to the consumer.
            4 -> {
                (target as Consumer<WindowLayoutInfo>).accept(WindowLayoutInfo(emptyList()))
            }
            5 -> {
                val delegate = target as AndroidComposeViewAccessibilityDelegateCompat
                // Each trace section closes in a finally block, so an exception in layout or in
                // the semantics check cannot leave a section open and unbalance later Trace calls
                // on this thread.
                Trace.beginSection("measureAndLayout")
                try {
                    delegate.e.measureAndLayout()
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    delegate.b()
                } finally {
                    Trace.endSection()
                }
                delegate.M = false
            }
            6 -> {
                val callbackOwner = target as androidx.media3.exoplayer.d_2
                val audioManager: AudioManager? = callbackOwner.a
                // Without an audio manager there is nothing to unregister; with one, a missing
                // callback makes checkNotNull throw NullPointerException.
                if (audioManager != null) {
                    audioManager.unregisterAudioDeviceCallback(Preconditions.checkNotNull(callbackOwner.b))
                }
            }
            7 -> {
                androidx.media3.exoplayer.g.a(target as androidx.media3.exoplayer.g)
            }
            8 -> {
                val player = target as androidx.media3.exoplayer.l
                // Generates a fresh audio session id and stores it through the background state
                // handler.
                player.D.setStateInBackground(Util.generateAudioSessionIdV21(player.d))
            }
            9 -> {
                val message = target as PlayerMessage
                try {
                    // Delivery failures are logged, then rethrown wrapped in RuntimeException so
                    // they propagate to the running thread instead of being dropped.
                    androidx.media3.exoplayer.n.e(message)
                } catch (e: ExoPlaybackException) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            10 -> {
                val retriever = target as MetadataRetrieverInternal
                // The task is read and released while holding the retriever's lock, so these two
                // steps form one unit with respect to other code that locks the same object.
                synchronized(retriever.e) {
                    val task: MetadataRetrieverInternal.RetrievalTask? = retriever.h
                    if (task != null) {
                        task.release()
                    }
                }
            }
            11 -> {
                val tracker = (target as CallbackHolder).owner as StateTracker
                val callback: CallbackHolder? = tracker.callback
                val stateHandler: BackgroundThreadStateHandler<*> = tracker.stateHandler
                // State is recomputed from the current tracked value only while a callback is
                // registered; otherwise the run does nothing.
                if (callback != null) {
                    (stateHandler as BackgroundThreadStateHandler<Any?>)
                        .setStateInBackground(tracker.computeState((stateHandler.get() as TrackedState).value))
                }
            }
            12 -> {
                val transitioningViews = target as ArrayList<View>
                // INVISIBLE hides each transitioning view but keeps its layout space, unlike GONE.
                FragmentTransition.setViewVisibility(transitioningViews, View.INVISIBLE)
            }
            13 -> {
                val effect = target as androidx.fragment.app.h
                // The log call runs only when verbose logging is enabled for FragmentManager; each
                // operation then completes this effect.
                if (FragmentManager.isLoggingEnabled(android.util.Log.VERBOSE)) {
                    android.util.Log.v("FragmentManager", "Transition for all operations has completed")
                }
                for (info in effect.c) {
                    (info as androidx.fragment.app.i).operation.completeEffect(effect)
                }
            }
            14 -> {
                // Every registered back stack listener is told the change was cancelled, in list
                // order.
                for (listener in (target as FragmentManager).o as ArrayList<FragmentManager.OnBackStackChangedListener>) {
                    listener.onBackStackChangeCancelled()
                }
            }
            15 -> {
                val collector = target as DefaultAnalyticsCollector
                // The released event is sent with the current media period time before the final
                // release call, so listeners receive it first.
                val time: AnalyticsListener.EventTime = collector.generateCurrentPlayerMediaPeriodEventTime()
                collector.sendEvent(time, AnalyticsListener.EVENT_PLAYER_RELEASED, AnalyticsEvent(time, 4))
                collector.g.release()
            }
            16 -> {
                val metadata = target as UserMetadata
                var userId: String? = null
                var changed = false
                // The mark is tested and cleared under the lock and the call happens outside it,
                // so a marked change is forwarded by only one run even when several runs race.
                synchronized(metadata.g) {
                    if (metadata.g.isMarked) {
                        userId = metadata.getUserId()
                        metadata.g.set(userId, false)
                        changed = true
                    }
                }
                if (changed) {
                    metadata.a.j(metadata.c, userId)
                }
            }
            17 -> {
                val holder = target as KeysMapHolder
                (holder.pendingTask as AtomicReference<Any?>).set(null)
                var map: Map<Any?, Any?>? = null
                // Locks the holder and then the store, in that order. The keys are copied into an
                // unmodifiable snapshot and the mark is cleared. The snapshot is handed on only
                // after both locks are released.
                synchronized(holder) {
                    if ((holder.keysMap as AtomicMarkableReference<*>).isMarked) {
                        val store = (holder.keysMap as AtomicMarkableReference<*>).reference as KeyStore
                        synchronized(store) {
                            map = Collections.unmodifiableMap(HashMap<Any?, Any?>(store.keys))
                        }
                        val keysMap = holder.keysMap as AtomicMarkableReference<KeyStore>
                        keysMap.set(keysMap.reference, false)
                    }
                }
                if (map != null) {
                    val metadata = holder.userMetadata as UserMetadata
                    metadata.a.h(map, metadata.c, holder.mode)
                }
            }
            18 -> {
                OwnerState.Actions.perform(target as OwnerState)
            }
            19 -> {
                (target as ListenerSet<Any?>).sendEvent(ListenerEvent(7) as ListenerSet.Event<Any?>)
            }
            20 -> {
                val sink = target as DefaultAudioSink
                if (sink.d0 >= 300000L) {
                    sink.q.onSilenceSkipped()
                    sink.d0 = 0L
                }
            }
            21 -> {
                BannerView.a(target as BannerView)
            }
            22 -> {
                (target as Controller).update()
            }
            23 -> {
                val reference = target as androidx.media3.exoplayer.drm.d_2
                // Release and removal happen only while the flag is false, and the flag is set
                // last, so a second run on the same reference does nothing.
                if (!reference.d) {
                    val session: DrmSession? = reference.c
                    if (session != null) {
                        session.release(reference.b)
                    }
                    reference.e.m.remove(reference)
                    reference.d = true
                }
            }
            24 -> {
                (target as androidx.media3.exoplayer.drm.b_2).release(null)
            }
            25 -> {
                val job = target as Job?
                if (job != null) {
                    job.cancel()
                }
            }
            26 -> {
                val carousel = target as Carousel
                carousel.j.setTransitionDuration(carousel.w)
                if (carousel.v < carousel.i) {
                    carousel.j.transitionToState(carousel.o, carousel.w)
                } else {
                    carousel.j.transitionToState(carousel.p, carousel.w)
                }
            }
            27 -> {
                val view: View = (target as ViewEntry).view
                val parent: ViewParent? = view.parent
                // Only a ViewGroup parent can remove the view; a view with no parent is left as it
                // is.
                if (parent is ViewGroup) {
                    parent.removeView(view)
                }
            }
            28 -> {
                (target as PreparationCallback).onPrepared()
            }
            else -> {
                val owner = target as ProcessLifecycleOwner
                // Pause is dispatched before stop, matching lifecycle order where ON_PAUSE
                // precedes ON_STOP.
                owner.dispatchPauseIfNeeded()
                owner.dispatchStopIfNeeded()
            }
        }
    }
}
