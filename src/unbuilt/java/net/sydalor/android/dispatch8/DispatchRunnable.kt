/*
 * Runs one deferred action chosen by an integer type tag, so that a single Runnable class can be
 * posted to a Handler or executor for many unrelated jobs. Each branch casts target and payload to
 * the types that tag expects, so a mismatched pair fails with a ClassCastException when the
 * runnable runs, not when it is built. The branches cover crash-report metadata, player state
 * updates, fragment effect operations, media metrics events and audio routing. Branch 28 builds
 * and posts a second instance with tag 29, which the else branch handles, so routing work crosses
 * two handler turns.
 */
package net.sydalor.android.dispatch8

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.media.AudioRouting
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.SpecialEffectsController
import androidx.fragment.app.f0
import androidx.fragment.app.h
import androidx.fragment.app.strictmode.FragmentStrictMode
import androidx.fragment.app.strictmode.Violation
import androidx.media3.common.C
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.CodecParameters
import androidx.media3.exoplayer.ExoPlayerImplInternal.PlaybackInfoUpdate
import androidx.media3.exoplayer.c_2
import androidx.media3.exoplayer.d_2
import androidx.media3.exoplayer.g
import androidx.media3.exoplayer.l
import androidx.media3.exoplayer.analytics.MediaMetricsListener
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioTrackAudioOutputProvider
import androidx.window.layout.WindowLayoutInfo
import androidx.window.layout.adapter.sidecar.SidecarWindowBackend
import com.facebook.datasource.SimpleDataSource
import com.facebook.imageformat.ImageFormatChecker
import com.google.common.base.Preconditions
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsController
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.metadata.UserMetadata
import java.io.File
import java.util.Arrays
import net.sydalor.android.b.ArrayTimeline
import net.sydalor.android.b.ExoPlaybackException2
import net.sydalor.android.b.ExoPlayerImpl
import net.sydalor.android.b.ExoPlayerImplInternal
import net.sydalor.android.b.PlayerMessage2
import net.sydalor.android.bc.AudioRouteHolder
import net.sydalor.android.kl.AudioOutputHolder
import net.sydalor.android.p8.MediaItemHolder
import net.sydalor.android.p8.TimelineArray
import net.sydalor.android.u0.Assertions
import net.sydalor.android.u0.DebugLog
import net.sydalor.android.u0.ResultDispatcher
import net.sydalor.android.v0.DataSourceLoader
import net.sydalor.android.v0.DataSourceResult

/**
 * Runs one of several deferred tasks, selected by [type], on [target] with [payload].
 */
class DispatchRunnable(
    val type: Int,
    val target: Any?,
    val payload: Any?
) : Runnable {

    /**
     * The message comes first but is stored as payload, while the violation becomes target, which
     * is the order that branch 25 casts them in.
     */
    constructor(message: String, violation: Violation) : this(25, violation, message)

    override fun run() {
        // Tags outside 0 through 28, including the 29 that branch 28 creates, fall into the final
        // else branch.
        when (type) {
            0 -> {
                val controller = target as CrashlyticsController
                val str = payload as String
                // The payload string is passed on together with a false flag.
                controller.c(false, str)
            }
            1 -> {
                val core = target as CrashlyticsCore
                val throwable = payload as Throwable

                // Both on-demand exception counts are written as decimal strings before the
                // throwable is handed on, so any report built from it carries counts current at
                // this moment.
                core.h.j("com.crashlytics.on-demand.recorded-exceptions",
                    Integer.toString(core.c.getRecordedOnDemandExceptions()))
                core.h.j("com.crashlytics.on-demand.dropped-exceptions",
                    Integer.toString(core.c.getDroppedOnDemandExceptions()))

                val currentThread = Thread.currentThread()
                val settingsProvider = core.h.o
                // Without a settings provider, the warning is logged and the throwable is dropped
                // rather than recorded.
                if (settingsProvider == null) {
                    Logger.getLogger().w("settingsProvider not set")
                } else {
                    core.h.h(settingsProvider, currentThread, throwable, true)
                }
            }
            2 -> {
                val core = target as CrashlyticsCore
                val userId = payload as String
                core.h.d.setUserId(userId)
            }
            3 -> {
                val core = target as CrashlyticsCore
                val map = payload as Map<String, String>
                core.h.d.setCustomKeys(map)
            }
            4 -> {
                val resultDispatcher = target as ResultDispatcher
                val callback = payload as ResultDispatcher.ResultCallback
                callback.onResult(resultDispatcher.getResult())
            }
            5 -> {
                val player = target as d_2
                val context = payload as Context
                // The check throws before any registration if the player's c field is null.
                Preconditions.checkNotNull(player.c)
                // Outside Wear devices, and when the audio service is unavailable, this branch
                // does nothing at all.
                if (Util.isWear(context)) {
                    val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
                    if (audioManager != null) {
                        player.a = audioManager
                        player.b = c_2(player)
                        // The callback is bound to a Handler on the calling thread's Looper, so
                        // this runnable must run on a Looper thread or checkNotNull throws.
                        audioManager.registerAudioDeviceCallback(
                            player.b,
                            Handler(Preconditions.checkNotNull(Looper.myLooper()))
                        )
                        player.c.setStateInBackground(player.a())
                    }
                }
            }
            6 -> {
                g.b(target as g, payload as Context)
            }
            7 -> {
                val player = target as l
                val playbackInfoUpdate = payload as PlaybackInfoUpdate

                // The update's operationAcks are subtracted from the player's running total K, and
                // the timeline work below runs only when the total reaches zero; a total of 2 with
                // an update carrying 1 ack leaves 1, so only the discontinuity fields are kept.
                player.K -= playbackInfoUpdate.operationAcks
                val pendingOperationAcks = player.K
                // The discontinuity reason and flag are saved even when acks are still pending, so
                // a discontinuity from an earlier partial update is still reported when the final
                // update arrives.
                if (playbackInfoUpdate.positionDiscontinuity) {
                    player.L = playbackInfoUpdate.discontinuityReason
                    player.M = true
                }
                if (pendingOperationAcks == 0) {
                    var startWindowIndex: Int
                    var startPositionUs: Long

                    val timeline = playbackInfoUpdate.playbackInfo.timeline
                    // Going from a non-empty timeline to an empty one resets F0 to INDEX_UNSET and
                    // G0 to 0.
                    if (!player.E0.timeline.isEmpty() && timeline.isEmpty()) {
                        player.F0 = C.INDEX_UNSET
                        player.G0 = 0
                    }
                    if (!timeline.isEmpty()) {
                        // The timeline must hold one sub-timeline per entry in player.o, in the
                        // same order, and each entry is given its matching sub-timeline; a size
                        // mismatch throws IllegalStateException.
                        val timelines = Arrays.asList(*(timeline as TimelineArray).timelines)
                        Preconditions.checkState(timelines.size == player.o.size)
                        for (i in timelines.indices) {
                            (player.o[i] as MediaItemHolder).timeline = timelines[i]
                        }
                    }
                    var positionDiscontinuity = false
                    // With no saved discontinuity, none is reported, whatever changed between the
                    // two playback infos.
                    if (player.M) {
                        val previousTimelineIsEmpty =
                            playbackInfoUpdate.playbackInfo.timeline.isEmpty() && player.E0.timeline.isEmpty()
                        val previousPeriodIsEqual =
                            playbackInfoUpdate.playbackInfo.periodId.equals(player.E0.periodId)
                        val previousPositionChanged =
                            playbackInfoUpdate.playbackInfo.startPositionUs != player.E0.positionUs

                        // A discontinuity is reported only when the period or the position changed.
                        positionDiscontinuity = !previousTimelineIsEmpty && (!previousPeriodIsEqual || previousPositionChanged)

                    }
                    if (positionDiscontinuity) {
                        // The window index is taken from the player before A applies the new
                        // playback info.
                        startWindowIndex = player.getCurrentMediaItemIndex()
                        // Ad periods and empty timelines keep the raw start position, because no
                        // period lookup is done for them.
                        if (timeline.isEmpty() || playbackInfoUpdate.playbackInfo.periodId.isAd()) {
                            startPositionUs = playbackInfoUpdate.playbackInfo.startPositionUs
                        } else {
                            val periodUpdate = playbackInfoUpdate.playbackInfo
                            val periodId = periodUpdate.periodId
                            val periodPositionUs = periodUpdate.startPositionUs
                            // The lookup fills player.n_2 in place; the start then becomes the
                            // period's offset in its window plus the position, so an offset of
                            // 5,000,000 µs and a position of 2,000,000 µs give 7,000,000 µs.
                            timeline.getPeriodByUid(
                                periodId.periodUid,
                                player.n_2
                            )
                            startPositionUs =
                                player.n_2.getPositionInWindowUs() + periodPositionUs
                        }
                    } else {
                        // Without a discontinuity, unset sentinels are passed so A gets no start
                        // window or position.
                        startWindowIndex = C.INDEX_UNSET
                        startPositionUs = C.TIME_UNSET
                    }
                    // The flag is cleared before A runs, so every saved discontinuity is reported
                    // at most once.
                    player.M = false
                    player.A(
                        playbackInfoUpdate.playbackInfo,
                        1,
                        positionDiscontinuity,
                        player.L,
                        startPositionUs,
                        startWindowIndex,
                        false
                    )
                }
            }
            8 -> {
                (target as SidecarWindowBackend.WindowLayoutChangeCallbackWrapper).c.accept(payload as WindowLayoutInfo)
            }
            9 -> {
                val simpleDataSource = target as SimpleDataSource<Any?>
                val file = payload as File
                // The file is paired with the image format detected from its path, and that pair
                // becomes the data source's result.
                simpleDataSource.setResult(Pair(file, ImageFormatChecker.getImageFormat(file.absolutePath)))
            }
            10 -> {
                // Branches 10 to 12 forward an error, a message or a result to the loader held by
                // the same callback holder.
                val holder = target as DataSourceLoader.DataSourceCallbackHolder
                val exception = payload as java.lang.Exception
                holder.loader.onError(exception)
            }
            11 -> {
                val holder = target as DataSourceLoader.DataSourceCallbackHolder
                val result = payload as String
                holder.loader.onMessage(result)
            }
            12 -> {
                val holder = target as DataSourceLoader.DataSourceCallbackHolder
                val dataSourceResult = payload as DataSourceResult
                holder.loader.onResult(dataSourceResult)
            }
            13 -> {
                val defaultSpecialEffectsController = target as DefaultSpecialEffectsController
                val operation = payload as SpecialEffectsController.Operation
                // The controller applies its container changes to this single operation.
                defaultSpecialEffectsController.applyContainerChangesToOperation(operation)
            }
            14 -> {
                val effect = target as h
                val container = payload as ViewGroup
                // Each operation's final state is applied to its fragment's view inside the given
                // container; fragments with no view yet are skipped.
                for (operationInfo in effect.c) {
                    val operation = operationInfo.operation
                    val view = operation.fragment.getView()
                    if (view != null) {
                        val state = operation.finalState
                        state.applyState(view, container)
                    }
                }
            }
            15 -> {
                val controller = target as SpecialEffectsController
                val operation = payload as f0
                // The operation is removed from both the controller's b and c collections; an
                // operation in neither leaves both unchanged.
                controller.b.remove(operation)
                controller.c.remove(operation)
            }
            16 -> {
                // Branches 16 to 20 pass one metrics event each to a different static method of
                // MediaMetricsListener, chosen by the event's type.
                MediaMetricsListener.d(target as MediaMetricsListener, payload as TrackChangeEvent)
            }
            17 -> {
                MediaMetricsListener.c(target as MediaMetricsListener, payload as NetworkEvent)
            }
            18 -> {
                MediaMetricsListener.a(target as MediaMetricsListener, payload as PlaybackErrorEvent)
            }
            19 -> {
                MediaMetricsListener.b(target as MediaMetricsListener, payload as PlaybackMetrics)
            }
            20 -> {
                MediaMetricsListener.e(target as MediaMetricsListener, payload as PlaybackStateEvent)
            }
            21 -> {
                val userMetadata = target as UserMetadata
                val list = payload as List<*>
                // The list is stored under the metadata object's session id held in c.
                val metaDataStore = userMetadata.a
                val sessionId = userMetadata.c
                metaDataStore.i(sessionId, list)
            }
            22 -> {
                val exoPlayerImpl = target as ExoPlayerImpl
                val playbackInfoUpdate = payload as ExoPlayerImplInternal.PlaybackInfoUpdate
                // The counting here matches branch 7: the update's c is subtracted from C, and the
                // timeline work runs only when C reaches zero.
                exoPlayerImpl.C -= playbackInfoUpdate.c
                val pendingOperationAcks = exoPlayerImpl.C
                if (playbackInfoUpdate.d) {
                    exoPlayerImpl.D = playbackInfoUpdate.e
                    exoPlayerImpl.E = true
                }
                // F is overwritten only when the update sets f, so otherwise the last value is
                // passed on to a below.
                if (playbackInfoUpdate.f) {
                    exoPlayerImpl.F = playbackInfoUpdate.g
                }
                if (pendingOperationAcks == 0) {
                    val timeline = playbackInfoUpdate.b.timeline
                    // An update that empties a previously non-empty timeline resets a0_2 to
                    // INDEX_UNSET and b0 to 0.
                    if (!exoPlayerImpl.Z.timeline.isEmpty() && timeline.isEmpty()) {
                        exoPlayerImpl.a0_2 = C.INDEX_UNSET
                        exoPlayerImpl.b0 = 0
                    }
                    if (!timeline.isEmpty()) {
                        val timelines = Arrays.asList(*(timeline as ArrayTimeline).timelines)
                        // The array timeline must hold one entry per holder in n, matched by
                        // index, which Assertions.b checks.
                        Assertions.b(timelines.size == exoPlayerImpl.n.size)
                        for (i in timelines.indices) {
                            (exoPlayerImpl.n[i] as ExoPlayerImpl.PeriodHolder).timeline = timelines[i]
                        }
                    }
                    var positionDiscontinuity = false
                    val playbackInfo = exoPlayerImpl.Z
                    var startPositionUs = C.TIME_UNSET
                    // A discontinuity is reported when one is pending and either the period id or
                    // the start position differs from the current playback info in Z; with both
                    // unchanged it is dropped.
                    if (exoPlayerImpl.E) {
                        val samePeriod = playbackInfoUpdate.b.periodId.equals(playbackInfo.periodId)
                        val samePosition = playbackInfoUpdate.b.startPositionUs == exoPlayerImpl.Z.positionUs
                        if (!(samePeriod && samePosition)) {
                            positionDiscontinuity = true
                        }
                    }
                    if (positionDiscontinuity) {
                        // The start position is the raw position for ad periods and empty
                        // timelines, and otherwise the period's window offset, filled into m by
                        // the lookup, plus that position.
                        if (timeline.isEmpty() || playbackInfoUpdate.b.periodId.isAd()) {
                            startPositionUs = playbackInfoUpdate.b.startPositionUs
                        } else {
                            val newPlaybackInfo = playbackInfoUpdate.b
                            val mediaPeriodId = newPlaybackInfo.periodId
                            val periodPositionUs = newPlaybackInfo.startPositionUs
                            timeline.getPeriodByUid(mediaPeriodId.periodUid, exoPlayerImpl.m)
                            startPositionUs = exoPlayerImpl.m.positionInWindowUs + periodPositionUs
                        }
                    }
                    // Clearing E before calling a means a discontinuity is reported at most once,
                    // even if a runs further updates.
                    exoPlayerImpl.E = false
                    exoPlayerImpl.a(
                        playbackInfoUpdate.b,
                        1,
                        exoPlayerImpl.F,
                        false,
                        positionDiscontinuity,
                        exoPlayerImpl.D,
                        startPositionUs,
                        -1
                    )
                }
            }
            23 -> {
                val exoPlayerImplInternal = target as ExoPlayerImplInternal
                val playerMessage = payload as PlayerMessage2
                exoPlayerImplInternal.javaClass
                try {
                    // A canceled message is neither delivered nor marked as processed.
                    if (playerMessage.isCanceled) return
                    try {
                        playerMessage.target.handleMessage(playerMessage.type, playerMessage.payload)
                    } finally {
                        // The finally block marks the message processed even when handleMessage
                        // throws, so anything waiting on it is released on either path.
                        playerMessage.markAsProcessed(true)
                    }
                } catch (e: ExoPlaybackException2) {
                    // The playback exception is logged and then rethrown unchecked, so it surfaces
                    // on the thread running this runnable.
                    DebugLog.log(
                        "ExoPlayerImplInternal",
                        DebugLog.appendThrowable("Unexpected error delivering message on external thread.", e)
                    )
                    throw java.lang.RuntimeException(e)
                }
            }
            24 -> {
                val policy = target as FragmentStrictMode.Policy
                val violation = payload as Violation
                // The violation goes to the policy's listener on whatever thread runs this
                // runnable.
                policy.listener.onViolation(violation)
            }
            25 -> {
                val violation = target as Violation
                val message = payload as String
                // After logging, the violation is thrown from run, which ends the thread running
                // this runnable unless the caller catches it.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $message", violation)
                throw violation
            }
            26 -> {
                val eventDispatcher = target as AudioRendererEventListener.EventDispatcher
                val audioCodecParameters = payload as CodecParameters
                // castNonNull does not check for null, so this call fails with a
                // NullPointerException if the dispatcher's b is null; branch 27 relies on it in
                // the same way.
                Util.castNonNull(eventDispatcher.b).onAudioCodecParametersChanged(audioCodecParameters)
            }
            27 -> {
                val eventDispatcher = target as AudioRendererEventListener.EventDispatcher
                val decoderName = payload as String
                Util.castNonNull(eventDispatcher.b).onAudioDecoderReleased(decoderName)
            }
            28 -> {
                val audioRouteHolder = target as AudioRouteHolder
                // A null routed device posts nothing, so the receiver keeps its last known device.
                val routedDevice = (payload as AudioRouting).routedDevice
                if (routedDevice != null) {
                    (audioRouteHolder.handler as Handler).post(DispatchRunnable(29, audioRouteHolder, routedDevice))
                }
            }
            else -> {
                // Reached for tag 29 from branch 28, this runs on the holder's handler thread and
                // updates the receiver only when both a listener and a capabilities receiver
                // exist.
                val audioRouteHolder = target as AudioRouteHolder
                val audioDeviceInfo = payload as AudioDeviceInfo
                if (audioRouteHolder.listener != null) {
                    val capabilitiesReceiver =
                        ((audioRouteHolder.audioOutput as AudioOutputHolder).outputProvider as AudioTrackAudioOutputProvider).j
                    if (capabilitiesReceiver != null) {
                        capabilitiesReceiver.setRoutedDevice(audioDeviceInfo)
                    }
                }
            }

        }
    }

}
