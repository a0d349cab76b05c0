/*
 * A single adapter class lets one object stand in for many unrelated callback interfaces, from
 * task listeners and continuations to player listener events, focus lookup, stream-volume state
 * changes and FLAC seek conversion. Whichever interface method a caller invokes decides the path
 * taken. That method casts target to the one type it needs and forwards the call's arguments to it
 * or to a helper. Only invoke, onSuccess, test and then also read kind, which picks among several
 * branches. Both fields are fixed at construction, so an instance keeps no other state and needs
 * no call order.
 */
package net.sydalor.android.dispatch8

import android.view.Display
import android.view.View

import androidx.compose.ui.platform.FocusFinderCompat
import androidx.compose.ui.platform.FocusFinderCompat_androidKt
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.BackgroundThreadStateHandler
import androidx.media3.common.util.ListenerSet
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata

import arrow.core.Tuple5

import com.braze.location.GooglePlayLocationUtils
import com.braze.managers.IBrazeGeofenceLocationUpdateListener
import com.braze.managers.l0
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.Utils

import io.reactivex.functions.Function5
import io.reactivex.functions.Predicate

import java.util.concurrent.CountDownLatch

import net.sydalor.android.audio.StreamVolumeController
import net.sydalor.android.audio.StreamVolumeState
import net.sydalor.android.database.DispatchFunction
import net.sydalor.android.functions.Tuple5Factory
import net.sydalor.android.location.LocationRequestHandler
import net.sydalor.android.media.DataSourceResult
import net.sydalor.android.media.DisplayMonitor
import net.sydalor.android.playback.PlaybackUpdate
import net.sydalor.android.player.PlaybackSnapshot
import net.sydalor.android.player.PlayerController
import net.sydalor.android.player.PlayerEvents
import net.sydalor.android.player.PlayerUpdate
import net.sydalor.android.session.SessionUpdate
import net.sydalor.android.tracking.SwitchingFunction
import net.sydalor.android.util.ListenerList

/**
 * A target or argument of the wrong type shows up only when the method runs, as a
 * ClassCastException. So each instance must be handed only to the interface that matches its
 * target and kind.
 */
class CallbackForwarder(val target: Any, val kind: Int) :
    Continuation<Any?, Any?>,
    FocusFinderCompat.UserSpecifiedFocusComparator.NextFocusGetter,
    ListenerSet.Event<Any>,
    BackgroundThreadStateHandler.StateChangeListener<Any>,
    OnSuccessListener<Any?>,
    OnFailureListener,
    DisplayMonitor.DisplayWatcher.Listener,
    OnCompleteListener<Any?>,
    Predicate<Any>,
    Function5<Any, Any, Any, Any, Any, Any>,
    ListenerList.Event<Any>,
    BinarySearchSeeker.SeekTimestampConverter {

            /**
             * Hands each changed display straight to the monitor held as target. kind is not read.
             */
            override fun onDisplayChanged(p0: Display) {
                (target as DisplayMonitor).updateDisplay(p0)
            }

            /**
             * The cast makes the factory's result fail here if it is not a Tuple5, rather than
             * later downstream.
             */
            override fun apply(p0: Any, p1: Any, p2: Any, p3: Any, p4: Any): Any {
                return (target as Tuple5Factory).invoke(p0, p1, p2, p3, p4) as Tuple5<*, *, *, *, *>
            }

            override fun get(p0: View, p1: View): View? {
                // This bare cast only checks the target's type; its result is never used.
                target as FocusFinderCompat
                // Both zero and View.NO_ID mean no forward target was set, so null is returned
                // without a search. The search is given the views in the order p1, p0.
                return if (p1.nextFocusForwardId != 0 && p1.nextFocusForwardId != View.NO_ID) {
                    FocusFinderCompat_androidKt.findUserSetNextFocus(p1, p0, View.FOCUS_FORWARD)
                } else {
                    null
                }
            }

            /**
             * kind picks both the listener type and how target is read. For example, kind 8 with a
             * VideoSize target calls onVideoSizeChanged on a Player.Listener. Kinds 2 to 9 go to
             * Player.Listener callbacks and kinds 23 to 27 to PlayerEvents.Listener helpers. Every
             * other kind, including 0, 1 and 10 to 22, falls to the last branch and needs a
             * SessionUpdate target.
             */
            override fun invoke(p0: Any) {
                when(kind) {
                    2 -> (p0 as Player.Listener).onMediaMetadataChanged(target as MediaMetadata)
                    3 -> (p0 as Player.Listener).onAudioAttributesChanged(target as AudioAttributes)
                    4 -> (p0 as Player.Listener).onTrackSelectionParametersChanged(target as TrackSelectionParameters)
                    5 -> (p0 as Player.Listener).onCues(target as CueGroup)
                    // Unlike kind 2, kind 6 reads the metadata from a nested field of the target
                    // rather than using the target itself.
                    6 -> (p0 as Player.Listener).onMediaMetadataChanged((target as androidx.media3.exoplayer.j).b.W)
                    7 -> (p0 as Player.Listener).onMetadata(target as Metadata)
                    8 -> (p0 as Player.Listener).onVideoSizeChanged(target as VideoSize)
                    9 -> (p0 as Player.Listener).onDeviceInfoChanged(target as DeviceInfo)
                    23 -> PlayerController.dispatchSnapshot(target as PlaybackSnapshot, p0 as PlayerEvents.Listener)
                    24 -> PlayerController.ListenerNotifier.dispatch(target as PlayerUpdate, p0 as PlayerEvents.Listener)
                    25 -> PlayerController.ListenerNotifier.dispatch(target as DataSourceResult, p0 as PlayerEvents.Listener)
                    // Sends the notifier's current outer state, read at dispatch time, rather than
                    // a value captured when the forwarder was built.
                    26 -> (p0 as PlayerEvents.Listener).onUpdate((target as PlayerController.ListenerNotifier).outer.currentState)
                    27 -> PlayerController.ListenerNotifier.dispatch(target as PlaybackUpdate, p0 as PlayerEvents.Listener)
                    else -> PlayerController.ListenerNotifier.dispatch(target as SessionUpdate, p0 as PlayerEvents.Listener)
                }
            }

            /**
             * Passes the cast target and the finished task to l0.a; kind is ignored.
             */
            override fun onComplete(p0: Task<Any?>) {
                l0.a(target as l0, p0)
            }

            override fun onFailure(p0: Exception) {
                GooglePlayLocationUtils.o(target as IBrazeGeofenceLocationUpdateListener, p0)
            }

            /**
             * Compares the old and new StreamVolumeState and notifies the controller's listener.
             * When both checks below hold for one change, the volume callback is sent first and
             * the stream-type callback second.
             */
            override fun onStateChanged(p0: Any, p1: Any) {
                val controller = target as StreamVolumeController
                val previousState = p0 as StreamVolumeState
                val state = p1 as StreamVolumeState

                val previousVolume = previousState.volume
                val streamVolume = state.volume

                val previousMuted = previousState.muted
                val muted = state.muted

                val previousStreamType = previousState.streamType
                val streamType = state.streamType
                // The old volume is saved only on the unmuted-to-muted edge, so updates while
                // already muted keep the first saved value. For example, previous volume 7 unmuted
                // followed by volume 0 muted stores 7.
                if (!previousMuted && state.muted) {
                    controller.volumeBeforeMute = previousVolume
                }

                // A change in volume alone, or in mute alone, is enough to report both current
                // values together.
                if (previousVolume != streamVolume || previousMuted != muted) {
                    controller.listener.onStreamVolumeChanged(streamVolume, muted)
                }

                // A change in the min or max volume also fires onStreamTypeChanged, even when the
                // stream type itself is unchanged.
                if (previousStreamType != streamType || previousState.minVolume != state.minVolume || previousState.maxVolume != state.maxVolume) {
                    controller.listener.onStreamTypeChanged(streamType)
                }
            }

            /**
             * Kinds 12 and 13 need a LocationRequestHandler target. Any other kind needs a
             * DispatchFunction.
             */
            override fun onSuccess(p0: Any?) {
                when(kind) {
                    12 -> GooglePlayLocationUtils.K(target as LocationRequestHandler, p0)
                    13 -> GooglePlayLocationUtils.c(target as LocationRequestHandler, p0)
                    else -> GooglePlayLocationUtils.u(target as DispatchFunction, p0)
                }
            }

            /**
             * The target function's result is cast to Boolean, so a non-Boolean result throws
             * here.
             */
            override fun test(p0: Any): Boolean {
               return when(kind) {
                    20 -> (target as SwitchingFunction).invoke(p0) as Boolean
                    else -> (target as SwitchingFunction).invoke(p0) as Boolean
                }
            }

            override fun then(p0: Task<Any?>): Any? {
                return when(kind) {
                    // Kind 0 ignores the task's outcome entirely. It releases one count on the
                    // latch and returns null straight from then.
                    0 -> {
                        val latch = target as CountDownLatch
                        Utils.a
                        latch.countDown()
                        return null
                    }

                    // Runs the target for its side effect, then hands back an already-completed
                    // task holding null.
                    16 -> {
                        (target as Runnable).run()
                        Tasks.forResult(null)
                    }
                    else -> {
                        // Forwards only a successful result to the wrapped continuation. A failure
                        // becomes a failed task carrying the same exception, and a task with
                        // neither result nor exception is turned into a cancelled task.
                        val continuation = target as SuccessContinuation<Any?, Any?>
                        if (p0.isSuccessful) {
                            continuation.then(p0.result)
                        } else if (p0.exception != null) {
                            Tasks.forException(p0.exception!!)
                        } else {
                            Tasks.forCanceled()
                        }
                    }
                }

            }

            /**
             * Converts a microsecond position into a FLAC sample number using the stream metadata
             * held as target.
             */
            override fun timeUsToTargetTime(p0: Long): Long {
                return (target as FlacStreamMetadata).getSampleNumber(p0)
            }
        }
