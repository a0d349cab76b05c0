/*
 * Packs many unrelated small jobs into one Runnable: the kind number picks a branch of run, and
 * value and target are the two objects that branch casts and acts on. Kinds 10 and 20 drain the
 * queue of a SequentialWorker or an ExecutorWorker through drainQueue. While a task runs, value
 * holds it so that toString can report it. Kind 13 is also an EventBus Poster: enqueue adds a
 * pending post to the queue in value and hands this object to the bus executor, and each run takes
 * one post back out. The other kinds forward an audio route, Cast status, ad request, future
 * result, animation batch or sign-in reply to the object in value or target, and each expects the
 * matching types because every branch casts without checking.
 */
package net.sydalor.android.ads

import android.media.AudioDeviceInfo
import android.media.AudioRouting
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.RemoteException
import android.util.Log

import androidx.concurrent.futures.AbstractResolvableFuture
import androidx.concurrent.futures.nonNullCause
import androidx.mediarouter.media.MediaRouteSelector
import androidx.recyclerview.widget.DefaultItemAnimator

import bolts.TaskCompletionSource

import com.android.volley.CacheDispatcher
import com.android.volley.Request
import com.comscore.android.task.TaskExecutor
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.internal.util.client.zzo
import com.google.android.gms.ads.internal.zzf
import com.google.android.gms.ads.internal.zzt
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.cast.internal.CastUtils
import com.google.android.gms.cast.internal.zza
import com.google.android.gms.cast.internal.zzac
import com.google.android.gms.cast.internal.zzx
import com.google.android.gms.cast.zzbm
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.common.api.internal.ListenerHolder
import com.google.android.gms.common.api.internal.NonGmsServiceBrokerClient
import com.google.android.gms.common.api.internal.zacl
import com.google.android.gms.common.api.internal.zacr
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable
import com.google.android.gms.common.internal.zaaa
import com.google.android.gms.internal.ads.zzafx
import com.google.android.gms.internal.ads.zzafy
import com.google.android.gms.internal.ads.zzdr
import com.google.android.gms.internal.ads.zzdxz
import com.google.android.gms.internal.ads.zzfj
import com.google.android.gms.internal.ads.zzlh
import com.google.android.gms.internal.ads.zzrb
import com.google.android.gms.internal.ads.zzuu
import com.google.android.gms.internal.ads.zzwv
import com.google.android.gms.internal.cast.zzbx
import com.google.android.gms.internal.cast.zzef
import com.google.android.gms.internal.cast.zzek
import com.google.android.gms.signin.internal.zak
import com.google.common.util.concurrent.ListenableFuture

import java.util.ArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledFuture
import java.util.logging.Level

import kotlin.Result

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CancellableContinuationImpl

import net.sydalor.android.audio.AudioRouteHolder
import net.sydalor.android.concurrent.SequentialWorker
import net.sydalor.android.lambdas2.PendingPostQueue
import net.sydalor.android.eventbus.PendingPost
import net.sydalor.android.eventbus.Subscription
import net.sydalor.android.function.ValueConsumer
import net.sydalor.android.cast.CastSessionHolder
import net.sydalor.android.executor.ExecutorWorker
import net.sydalor.android.result.ResultHolder

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Poster

/**
 * Runnable and event poster whose behaviour is selected by [kind]; [value] and [target]
 * hold the objects the selected task works on.
 */
class TaskRunnable : Runnable, Poster {

    /**
     * Selects the branch of run and toString. 10 and 20 also pick the SequentialWorker or
     * ExecutorWorker path in drainQueue. 13 is the kind enqueue relies on, since enqueue reads
     * value as a PendingPostQueue. Numbers that run does not list, such as 29 or -1, fall into its
     * last branch, which treats value as a Result.
     */
    val kind: Int
    /**
     * Mutable because drainQueue stores the runnable it is running here and clears it afterwards.
     * toString for kinds 10 and 20 reads it to show either that runnable or the worker state.
     */
    var value: Any?
    val target: Any?

    constructor(kind: Int, value: Any?, target: Any?) {
        this.kind = kind
        this.value = value
        this.target = target
    }

    constructor(target: Any?, value: Any?, flag: Boolean, kind: Int): this(kind, value, target)

    /**
     * Keeps the executor as target with no value. The kind decides how run will cast it.
     */
    constructor(target: Executor, kind: Int): this(kind, null, target)

    /**
     * Sets up kind 13. Value is a new PendingPostQueue that enqueue fills and run empties one post
     * at a time. Target is the bus whose executor runs this object and which delivers each post.
     */
    constructor(eventBus: EventBus): this(13, PendingPostQueue(3, false), eventBus)

    /**
     * Sets up kind 15. Run resumes the continuation in target with the outcome of the future kept
     * in value.
     */
    constructor(futureToObserve: ListenableFuture<*>, continuation: CancellableContinuationImpl<*>): this(15, futureToObserve, continuation )
    /**
     * Stores zzx as value and the parcelable as target under the given kind.
     */
    constructor(resultHolder: ResultHolder, zzx: zzx, abstractSafeParcelable: AbstractSafeParcelable, kind: Int): this(kind, zzx, abstractSafeParcelable)


    /** Runs queued tasks of the worker in [target] until its queue is empty. */
    fun drainQueue() {
        // started makes the state check and claim happen only on the first pass. Later passes only
        // poll.
        var started = false
        // Collects interrupts seen between tasks, so the flag can be cleared before each task and
        // restored once at the end.
        var interrupted = false
        try {
            while (true) {
                var shouldBreak = false
                // Both branches do the same work. Kind 10 uses SequentialWorker and its logger,
                // and any other kind uses ExecutorWorker. In this class only the kind 10 and kind
                // 20 branches of run call this method.
                if (kind == 10) {
                    synchronized((target as SequentialWorker).queue) {
                        if (!started) {
                            // State 4, printed as RUNNING by toString, means another drain already
                            // owns the queue, so this one leaves without touching the count or
                            // state. Otherwise it claims the queue and increments workerRunCount.
                            if ((target as SequentialWorker).workerState == 4) {
                                shouldBreak = true;
                            } else {
                                (target as SequentialWorker).workerRunCount += 1
                                (target as SequentialWorker).workerState = 4
                                started = true
                            }
                        }
                        if (!shouldBreak) {
                            // The poll and the switch to state 1 (IDLE) on an empty queue happen
                            // in one hold of the queue lock, so no other holder of that lock sees
                            // an empty queue while the state still says RUNNING. For example,
                            // queue [a, b] runs a, runs b, then polls null and goes IDLE.
                            value = (target as SequentialWorker).queue.poll() as Runnable?
                            if (value == null) {
                                shouldBreak = true;
                                (target as SequentialWorker).workerState = 1
                            }
                        }

                    }
                    if (shouldBreak) {
                        break;
                    }
                    // Thread.interrupted reads and clears the flag, so an interrupt left by one
                    // task does not carry into the next. The or keeps any earlier true.
                    interrupted = interrupted or Thread.interrupted()
                    // The task runs outside the lock, so the queue can be added to while it runs.
                    try {
                        (value as Runnable).run()

                    } catch (e: Exception) {
                        // Exceptions are logged at SEVERE and the loop moves on to the next task.
                        // Errors are not caught here and reach run.
                        SequentialWorker.loggerHolder.get().log(
                            Level.SEVERE,
                            "Exception while executing runnable " + value,
                            e
                        )

                    } finally {
                        // Cleared even when the task throws, so toString stops naming a finished
                        // task.
                        value = null
                    }
                } else {
                    synchronized((target as ExecutorWorker).queue) {
                        if (!started) {
                            if ((target as ExecutorWorker).workerState == 4) {
                                shouldBreak = true;
                            } else {
                                (target as ExecutorWorker).workerRunCount += 1
                                (target as ExecutorWorker).workerState = 4
                                started = true
                            }
                        }
                        if (!shouldBreak) {
                            value = (target as ExecutorWorker).queue.poll() as Runnable?
                            if (value == null) {
                                shouldBreak = true;
                                (target as ExecutorWorker).workerState = 1
                            }
                        }

                    }
                    if (shouldBreak) {
                        break;
                    }
                    interrupted = interrupted or Thread.interrupted()
                    try {
                        (value as Runnable).run()

                    } catch (e: RuntimeException) {
                        // Only RuntimeException is caught in this branch. Anything else leaves the
                        // loop and propagates to run.
                        ExecutorWorker.logger.log(
                            Level.SEVERE,
                            "Exception while executing runnable " + value,
                            e
                        )

                    } finally {
                        value = null
                    }
                }


            }
        } finally {
            // Restores any interrupt cleared between tasks once draining ends, whether it ends
            // normally or by a thrown Error.
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }



    /**
     * Each call adds one post and schedules this object once on the bus executor j, so each
     * resulting kind 13 run has one post to take.
     */
    override fun enqueue(subscription: Subscription, event: Any?) {
        val pendingPost = PendingPost.obtain(subscription, event)
        (value as PendingPostQueue).enqueue(pendingPost)
        (target as EventBus).j.execute(this)
    }


    /**
     * Dispatches on kind. Each branch casts value and target to the types that kind expects and
     * acts on them.
     */
    override fun run() {
        when (kind) {
            // Passes the request string in target to zzq on owner.b.
            0 -> {
                val owner = value as zzrb
                val request = target as String

                val activity = zzfj.zza
                owner.b.zzq(request)
            }
            1 -> {
                val audioRouteHolder = value as AudioRouteHolder
                // routedDevice may be null. In that case nothing is posted.
                val audioDeviceInfo = (target as AudioRouting).routedDevice
                if (audioDeviceInfo != null) {
                    val handler = audioRouteHolder.handler as Handler
                    // Re-posts the work as kind 2 on the holder's handler, so the listener is
                    // reached on that handler's thread rather than on the thread running this
                    // branch.
                    handler.post(TaskRunnable(2, audioRouteHolder, audioDeviceInfo))
                }
            }
            2 -> {
                val audioRouteHolder = value as AudioRouteHolder
                val audioDeviceInfo = target as AudioDeviceInfo
                // There is no callback unless the holder has a listener. routingListener may also
                // be null, and then the device is dropped.
                if (audioRouteHolder.listener != null) {
                    val routingListener = (audioRouteHolder.controller as AudioRouteController).owner.routingListener
                    routingListener?.zzc(audioDeviceInfo)
                }
            }
            3 -> {
                val executionUnit = value as ExecutionUnit
                val runnable = target as Runnable
                // The guard check runs before the lock is taken, so a check that throws stops the
                // branch before beforeRun or the task.
                executionUnit.guard.check()
                val baseLock = executionUnit.lockOwner
                // beforeRun and the task share one hold of baseLock.lock, so no other code
                // synchronizing on that lock can run between them.
                synchronized(baseLock.lock) {
                    baseLock.beforeRun()
                    runnable.run()
                }
            }
            4 -> {
                val owner = value as zzuu
                val update = target as zzlh

                // The value computed by zzO from the update, owner.x and 0 replaces whatever
                // owner.D held.
                owner.D.set(owner.zzO(update, owner.x, 0))
            }
            5 -> {
                // Hands the zzwv payload directly to the consumer's zza.
                val consumer =
                    value as zzdr
                val payload = target as zzwv
                consumer.zza(payload)
            }
            6 -> {
                val playbackController = value as PlaybackController
                val seekInfo = target as zzafy

                // When seekOverride is set, the stored seekInfo is replaced by a zzafx built from
                // -9223372036854775807 and 0. The duration below still comes from the incoming
                // seekInfo.
                playbackController.seekInfo =
                    if (playbackController.seekOverride == null) seekInfo else zzafx(-9223372036854775807L, 0L)
                playbackController.duration = seekInfo.zza()

                // durationUnknown needs both lengthKnown false and a zza() equal to
                // -9223372036854775807. For example, lengthKnown false with zza() 5000 gives false
                // and mode 1, while that exact value gives true and mode 7.
                playbackController.durationUnknown = !playbackController.lengthKnown && seekInfo.zza() == -9223372036854775807L
                playbackController.mode = if (playbackController.durationUnknown) 7 else 1
                // Once prepared, the update goes to listener.zzb. Before that, finishPrepare is
                // called instead of notifying.
                if (playbackController.prepared) {
                    playbackController.listener.zzb(
                        playbackController.duration,
                        seekInfo,
                        playbackController.durationUnknown
                    )
                } else {
                    playbackController.finishPrepare()
                }
            }
            7 -> {
                var cacheDispatcher = target as CacheDispatcher
                var request = value as Request<*>

                // put can throw InterruptedException. The catch sets the thread's interrupt flag
                // again so code further up can still see it, and the request is then not added.
                try {
                    cacheDispatcher.c.put(request)
                } catch (e: InterruptedException) {
                    Thread.currentThread().interrupt()
                }

            }
            8 -> {
                // Applies one Cast device status to castClient field by field. Each listener
                // method fires only when its value changed, or while c (logged as
                // mFirstDeviceStatusUpdate) is still true.
                val castClient = (value as com.google.android.gms.cast.g).b
                val deviceStatus = target as zzac
                val castListener = castClient.t
                val metadata = deviceStatus.zze()
                // CastUtils.zza compares the new metadata with the stored j. On a difference the
                // metadata is stored and onApplicationMetadataChanged fires at once, whether or
                // not c is set.
                if (!CastUtils.zza(metadata, castClient.j)) {
                    castClient.j = metadata
                    castListener!!.onApplicationMetadataChanged(metadata)
                }


                val volume = deviceStatus.zza()
                var hasVolumeChanged = false
                // A NaN volume is ignored, and changes of 1e-7 or less count as equal. For
                // example, stored 0.5 and new 0.50000005 differ by 5e-8 and leave l unchanged,
                // while 0.6 replaces it.
                if (!java.lang.Double.isNaN(volume) && kotlin.math.abs(volume - castClient.l) > 0.0000001) {
                    castClient.l = volume
                    hasVolumeChanged = true
                }
                // A change in mute alone also sets hasVolumeChanged, so onVolumeChanged covers
                // both volume and mute.
                val muted = deviceStatus.zzb()
                if (muted != castClient.m) {
                    castClient.m = muted
                    hasVolumeChanged = true
                }
                val logger = zzbm.w
                logger.d(
                    "hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b",
                    hasVolumeChanged,
                    castClient.c
                )
                // castListener was read once before these checks. When it is null the callbacks
                // below are skipped, but the stored fields are still updated.
                if (castListener != null && (hasVolumeChanged || castClient.c)) {
                    castListener!!.onVolumeChanged()
                }


                java.lang.Double.isNaN(deviceStatus.zzg())
                // Active input and standby states are compared with plain equality and stored
                // whenever they differ. Each fires its own callback with the newly stored value.
                val activeInputState = deviceStatus.zzc()
                var hasActiveInputChanged: Boolean
                if (activeInputState != castClient.n) {
                    castClient.n = activeInputState
                    hasActiveInputChanged = true
                } else {
                    hasActiveInputChanged = false
                }
                logger.d(
                    "hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b",
                    hasActiveInputChanged,
                    castClient.c
                )
                if (castListener != null && (hasActiveInputChanged || castClient.c)) {
                    castListener!!.onActiveInputStateChanged(castClient.n)
                }
                val standbyState = deviceStatus.zzd()
                var hasStandbyStateChanged: Boolean
                if (standbyState != castClient.o) {
                    castClient.o = standbyState
                    hasStandbyStateChanged = true
                } else {
                    hasStandbyStateChanged = false
                }
                logger.d(
                    "hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b",
                    hasStandbyStateChanged,
                    castClient.c
                )
                if (castListener != null && (hasStandbyStateChanged || castClient.c)) {
                    castListener!!.onStandbyStateChanged(castClient.o)
                }
                // p is updated when the new zzf() value differs, but no callback is made for it.
                if (!CastUtils.zza(castClient.p, deviceStatus.zzf())) {
                    castClient.p = deviceStatus.zzf()
                }
                // c is cleared after all checks. Only a run that starts with it true forces every
                // callback, and later statuses notify only on real changes.
                castClient.c = false
            }
            9 -> {
                // Applies an application status to castClient. The stored k is replaced when
                // CastUtils.zza reports a difference, and onApplicationStatusChanged fires on a
                // change or while d (logged as mFirstApplicationStatusUpdate) is true.
                val castClient = (value as com.google.android.gms.cast.g).b

                val statusUpdate = target as zza
                val applicationStatus = statusUpdate.zza()
                var hasChanged = false
                if (!CastUtils.zza(applicationStatus, castClient.k)) {
                    castClient.k = applicationStatus
                    hasChanged = true
                }
                zzbm.w.d(
                    "hasChanged=%b, mFirstApplicationStatusUpdate=%b",
                    hasChanged,
                    castClient.d
                )
                val castListener = castClient.t
                if (castListener != null && (hasChanged || castClient.d)) {
                    castListener!!.onApplicationStatusChanged()
                }

                // d is cleared so later statuses notify only on change.
                castClient.d = false
            }
            10 -> {
                // Kind 10 drains a SequentialWorker queue; see drainQueue.
                try {
                    this.drainQueue()
                } catch (e: Error) {
                    // On an Error the worker is reset to state 1 (IDLE) under the queue lock
                    // before the Error is rethrown. Otherwise the state would stay at 4, and a
                    // later drainQueue call would return without running anything.
                    synchronized((target as SequentialWorker).queue) {
                        (target as SequentialWorker).workerState = 1
                    }
                    throw e
                }
            }
            11 -> {
                val routeController = value as zzbx
                val mediaRouteSelector = target as MediaRouteSelector
                routeController.b(mediaRouteSelector)
            }
            12 -> {
                val networkMonitor = value as zzek
                val callback = target as zzef
                // Whether e is empty is read under the lock h.
                val isEmpty = synchronized(networkMonitor.h) {
                    networkMonitor.e.isEmpty()
                }
                if (!isEmpty && !networkMonitor.i) {
                    var networkInfo: NetworkInfo? =
                        networkMonitor.c?.activeNetworkInfo
                    networkInfo?.isConnected
                }
                // callback.zza is reached on every path, whatever e holds or the network state is.
                callback.zza()
            }
            13 -> {
                // Takes exactly one post, matching the one enqueue added before scheduling this
                // run. An empty queue throws IllegalStateException instead of delivering nothing.
                val pendingPost = (value as PendingPostQueue).poll()
                if (pendingPost == null) {
                    throw IllegalStateException("No pending post available")
                }
                (target as EventBus).b(pendingPost)
            }
            14 -> {
                val runnable = value as Runnable?
                try {
                    // Only Exception is caught. Errors propagate to the caller.
                    runnable!!.run()
                } catch (e: Exception) {
                    // Failures go to the executor's d handler together with the executor and the
                    // runnable. If d is null, the exception is dropped.
                    val executor = target as TaskExecutor
                    executor.d?.exception(e, executor, runnable)
                }
            }
            15 -> {
                // Bridges the future in value to the coroutine continuation in target.
                // Cancellation cancels the continuation, success resumes it with the value, and an
                // ExecutionException resumes it with the failure's cause.
                val cancellableContinuation = target as CancellableContinuation<Any?>
                val future = value as ListenableFuture<*>
                if (future.isCancelled) {
                    cancellableContinuation.cancel()
                } else {
                    try {
                        // AbstractResolvableFuture.f supplies the value passed to resumeWith.
                        // Exceptions other than ExecutionException are not caught in this branch.
                        val result = AbstractResolvableFuture.f(future)
                        cancellableContinuation.resumeWith(Result.success(result))
                    } catch (e: ExecutionException) {
                        // nonNullCause unwraps the ExecutionException, so the coroutine gets the
                        // underlying failure rather than the wrapper.
                        val cause = nonNullCause(e)
                        cancellableContinuation.resumeWith(Result.failure(cause))
                    }
                }
                return
            }
            16 -> {
                val consumer = value as ValueConsumer
                // Passes target, which may be null, to the consumer.
                consumer.accept(target)
            }
            17 -> {
                // Starts paired change animations for one batch. Value is the batch list, which
                // this branch empties and removes from n once every animation has been started.
                val defaultItemAnimator = target as DefaultItemAnimator
                val moveInfos = value as ArrayList<androidx.recyclerview.widget.p>
                for (moveInfo in moveInfos) {
                    val holder = moveInfo.a
                    val view = holder?.itemView
                    // The old view slides by e minus c and f minus d while fading to alpha 0. For
                    // example, e=120, c=40, f=10, d=10 gives 80 and 0.
                    val toX = moveInfo.e - moveInfo.c
                    val toY = moveInfo.f - moveInfo.d
                    val newHolder = moveInfo.b
                    val newView = newHolder?.itemView

                    if (view != null) {
                        // Holders with a null view are skipped. Each animated holder is added to r
                        // before its animation starts, and both animations use the animator's
                        // change duration.
                        val oldViewAnim = view.animate().setDuration(defaultItemAnimator.changeDuration)
                        defaultItemAnimator.r.add(moveInfo.a)
                        oldViewAnim.translationX(toX.toFloat())
                        oldViewAnim.translationY(toY.toFloat())
                        oldViewAnim.alpha(0f).setListener(
                            androidx.recyclerview.widget.n(
                                defaultItemAnimator,
                                moveInfo,
                                oldViewAnim,
                                view
                            )
                        ).start()
                    }
                    if (newView != null) {
                        val newViewAnimation = newView.animate()
                        defaultItemAnimator.r.add(moveInfo.b)
                        // The new view moves from its current offset back to translation 0 and
                        // fades in to alpha 1.
                        newViewAnimation.translationX(0f).translationY(0f).setDuration(defaultItemAnimator.getChangeDuration())
                            .alpha(1f)
                            .setListener(
                                androidx.recyclerview.widget.o(
                                    defaultItemAnimator,
                                    moveInfo,
                                    newViewAnimation,
                                    newView
                                )
                            ).start()
                    }
                }
                // The list is cleared and dropped from n after its animations start, so it is not
                // processed again.
                moveInfos.clear()
                defaultItemAnimator.n.remove(moveInfos)
            }
            18 -> {
                val future = value as ScheduledFuture<out Any>
                val taskCompletionSource = target as TaskCompletionSource<out Any>

                // cancel(true) may interrupt the scheduled work if it is running. trySetCancelled
                // then cancels the task, and does nothing if the task already has a result.
                future.cancel(true)
                taskCompletionSource.trySetCancelled()
            }
            19 -> {
                val castSessionHolder = target as CastSessionHolder
                val remoteMediaClient = value as RemoteMediaClient

                // Hands the remote media client in value to the holder's controller.
                castSessionHolder.controller.setRemoteMediaClient(remoteMediaClient)
            }
            20 -> {
                // Kind 20 is the ExecutorWorker form of kind 10, with the same reset to state 1 on
                // an Error.
                try {
                    this.drainQueue()
                } catch (e: Error) {
                    synchronized((target as ExecutorWorker).queue) {
                        (target as ExecutorWorker).workerState = 1
                    }
                    throw e
                }
            }
            21 -> {
                val adLoader = value as AdLoader
                val adRequestParcel = target as com.google.android.gms.ads.internal.client.zzek
                try {
                    // The request is built by adLoader.a.zza from adLoader.b and the parcel in
                    // target, then passed to adLoader.c.zze. A RemoteException is logged as
                    // "Failed to load ad." and not rethrown.
                    adLoader.c.zze(
                        adLoader.a.zza(adLoader.b, adRequestParcel)
                    )
                    return
                } catch (e: RemoteException) {
                    zzo.zzg("Failed to load ad.", e)
                    return
                }
            }
            22 -> {
                // Performs the same per-field status update as kind 8, on zzx fields: metadata in
                // b, volume in n, mute in j, active input in p, standby in q and zzf() in o. l is
                // the first-update flag and is cleared at the end.
                val deviceController = value as zzx
                val castListener = deviceController.d
                val deviceStatus = target as zzac
                val metadata = deviceStatus.zze()
                if (!CastUtils.zza(metadata, deviceController.b)) {
                    deviceController.b = metadata
                    castListener!!.onApplicationMetadataChanged(metadata)
                }
                val volume = deviceStatus.zza()
                var hasVolumeChanged = false
                // Uses the same 1e-7 volume tolerance and NaN skip as kind 8.
                if (!volume.isNaN() && kotlin.math.abs(volume - deviceController.n) > 0.0000001) {
                    deviceController.n = volume
                    hasVolumeChanged = true
                }
                val muted = deviceStatus.zzb()
                if (muted != deviceController.j) {
                    deviceController.j = muted
                    hasVolumeChanged = true
                }
                deviceStatus.zzg().isNaN()
                val logger = zzx.y
                logger.d(
                    "hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b",
                    hasVolumeChanged,
                    deviceController.l
                )

                if (castListener != null && (hasVolumeChanged || deviceController.l)) {
                    castListener!!.onVolumeChanged()
                }
                val activeInputState = deviceStatus.zzc()
                var hasActiveInputChanged: Boolean
                if (activeInputState != deviceController.p) {
                    deviceController.p = activeInputState
                    hasActiveInputChanged = true
                } else {
                    hasActiveInputChanged = false
                }
                logger.d(
                    "hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b",
                    hasActiveInputChanged,
                    deviceController.l
                )
                if (castListener != null && (hasActiveInputChanged || deviceController.l)) {
                    castListener!!.onActiveInputStateChanged(deviceController.p)
                }

                val standbyState = deviceStatus.zzd()
                var hasStandbyStateChanged: Boolean
                if (standbyState != deviceController.q) {
                    deviceController.q = standbyState
                    hasStandbyStateChanged = true
                } else {
                    hasStandbyStateChanged = false
                }
                logger.d(
                    "hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b",
                    hasStandbyStateChanged,
                    deviceController.l
                )
                if (castListener != null && (hasStandbyStateChanged || deviceController.l)) {
                    castListener!!.onStandbyStateChanged(deviceController.q)
                }

                if (!CastUtils.zza(deviceController.o, deviceStatus.zzf())) {
                    deviceController.o = deviceStatus.zzf()
                }
                deviceController.l = false

            }
            23 -> {
                // Same as kind 9 but for zzx: the status is stored in i, and k is the first-update
                // flag.
                val deviceController = value as zzx
                val applicationStatus = (target as zza).zza()
                var hasChanged = false

                if (!CastUtils.zza(applicationStatus, deviceController.i)) {
                    deviceController.i = applicationStatus
                    hasChanged = true
                }
                zzx.y.d(

                    "hasChanged=%b, mFirstApplicationStatusUpdate=%b", hasChanged,
                    deviceController.k
                )

                val castListener = deviceController.d
                if (castListener != null && (hasChanged || deviceController.k)) {
                    castListener!!.onApplicationStatusChanged()
                }

                deviceController.k = false
            }
            24 -> {
                val adManagerAdView = value as AdManagerAdView
                val adManagerAdRequest = target as AdManagerAdRequest

                adManagerAdView.a(adManagerAdRequest)

            }
            25 -> {
                val eventLog = value as zzdxz
                val startTime = target as Long

                // Records elapsed time under "cld_r" as zzt.zzk().elapsedRealtime() minus the
                // start in target. For example, 1250 minus 1000 gives 250.
                zzf.b(
                    eventLog,
                    "cld_r",
                    zzt.zzk().elapsedRealtime() - startTime
                )
            }
            26 -> {

                val listenerHolder = value as ListenerHolder<Any>
                val notifier = target as ListenerHolder.Notifier<Any>

                val listener = listenerHolder.b
                // A holder whose b is null gets only onNotifyListenerFailed.
                if (listener == null) {
                    notifier.onNotifyListenerFailed()
                } else {
                    try {
                        notifier.notifyListener(listener.a)
                    } catch (runtimeException: RuntimeException) {
                        // A RuntimeException from the listener also reports the failure, then is
                        // rethrown to the caller.
                        notifier.onNotifyListenerFailed()
                        throw runtimeException
                    }
                }
            }
            27 -> {
                val nonGmsServiceBrokerClient = value as NonGmsServiceBrokerClient
                val iBinder = target as IBinder

                // Clears j and stores the binder in i, then calls b(), then calls onConnected with
                // an empty Bundle, in that order.
                nonGmsServiceBrokerClient.j = false
                nonGmsServiceBrokerClient.i = iBinder
                nonGmsServiceBrokerClient.b()
                val bundle = Bundle()
                nonGmsServiceBrokerClient.f.onConnected(bundle)
            }
            28 -> {
                // Handles a sign-in reply. A failed sign-in goes to h.zaa. A success requires a
                // non-null zab(), then passes its zaa() and coordinator.e to h.zac. If that
                // account result failed instead, it logs via Log.wtf and reports the failure to
                // h.zaa. g.disconnect() runs on every path that returns normally.
                val coordinator = target as zacl
                val signInResponse = value as zak

                val signInResult: ConnectionResult = signInResponse.zaa()
                if ((signInResult).isSuccess) {
                    // checkNotNull throws if zab() is null, so that case ends without reaching
                    // disconnect.
                    val accountResponse: zaaa = Preconditions.checkNotNull(signInResponse.zab())
                    val connectionResult = accountResponse.zab()
                    if (connectionResult.isSuccess) {
                        coordinator.h.zac(accountResponse.zaa(), coordinator.e)
                    } else {
                        Log.wtf(
                            "SignInCoordinator",
                            "Sign-in succeeded with resolve account failure: $connectionResult",
                            Exception()
                        )
                        coordinator.h.zaa(connectionResult)
                        coordinator.g.disconnect()
                        return
                    }
                } else {
                    coordinator.h.zaa(signInResult)
                }
                coordinator.g.disconnect()
            }
            else -> {

                // Any kind not listed above lands here. Value is the Result, and target is the
                // zacr wrapper.
                val result = value as com.google.android.gms.common.api.Result
                val transformedResult = target as zacr<com.google.android.gms.common.api.Result>

                val inTransform: ThreadLocal<Boolean> = BasePendingResult.n

                try {
                    // BasePendingResult.n is set true for this thread while onSuccess runs, and
                    // reset in finally even when onSuccess throws.
                    inTransform.set(true)
                    val pendingResult: PendingResult<*>? =
                        Preconditions.checkNotNull(
                            transformedResult.a
                        ).onSuccess(
                            result
                        )
                    // The outcome goes to handler h as a message. What 0 carries the PendingResult
                    // from onSuccess, and what 1 carries the RuntimeException it threw.
                    transformedResult.h.sendMessage(transformedResult.h.obtainMessage(0, pendingResult))
                } catch (runtimeException: RuntimeException) {
                    transformedResult.h.sendMessage(
                        transformedResult.h.obtainMessage(
                            1,
                            runtimeException)
                            )
                } finally {
                    // Cleanup runs on both paths: it resets n, passes the result to zacr.d and, if
                    // g.get() returns a GoogleApiClient, calls its zap with this wrapper.
                    BasePendingResult.n.set(false)
                    zacr.d(result)
                    (transformedResult.g.get() as GoogleApiClient?)?.zap(transformedResult)
                }
            }
        }
    }


    /**
     * Kinds 10 and 20 describe the worker: the running task while value holds one, otherwise the
     * state name. Other kinds use the default Any.toString.
     */
    override fun toString(): String {
        return when (kind) {
            10 -> {
                val runnable = value as Runnable?
                if (runnable != null) {
                    "SequentialExecutorWorker{running=$runnable}"
                } else {
                    // States map as 1 IDLE, 2 QUEUING, 3 QUEUED and 4 RUNNING. Any other number
                    // prints as null.
                    val stateValue = (target as SequentialWorker).workerState
                    val stateName = when (stateValue) {
                        1 -> "IDLE"
                        2 -> "QUEUING"
                        3 -> "QUEUED"
                        4 -> "RUNNING"
                        else -> "null" // Text for unknown states
                    }
                    "SequentialExecutorWorker{state=$stateName}"
                }
            }
            20 -> {
                val runnable = value as Runnable?
                if (runnable != null) {
                    "SequentialExecutorWorker{running=$runnable}"
                } else {
                    // Produces the same text as kind 10, including the SequentialExecutorWorker
                    // label, but reads the ExecutorWorker state.
                    val stateValue = (target as ExecutorWorker).workerState
                    val stateName = when (stateValue) {
                        1 -> "IDLE"
                        2 -> "QUEUING"
                        3 -> "QUEUED"
                        4 -> "RUNNING"
                        else -> "null" // Text for unknown states
                    }
                    "SequentialExecutorWorker{state=$stateName}"
                }
            }
            else -> super.toString()
        }
    }

}
