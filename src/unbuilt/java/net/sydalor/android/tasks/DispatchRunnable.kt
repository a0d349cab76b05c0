/*
 * Wraps several unrelated UI and messaging actions in one Runnable, where type chooses the action
 * and the cast applied to target. Each branch touches only its own target, so branches share no
 * state. The caller must pair each type with a target of the matching class, or run throws
 * ClassCastException. Any type other than 0 to 10 reaches the final branch, which plays a
 * SearchBar's on-load fade animation.
 */
package net.sydalor.android.tasks

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.os.Trace
import android.view.View

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import com.amazon.aps.ads.R
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.google.android.material.animation.AnimatableView
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.internal.MultiViewUpdateListener
import com.google.android.material.internal.ToolbarUtils
import com.google.android.material.motion.MaterialBackOrchestrator
import com.google.android.material.search.SearchBar
import com.google.android.material.search.a_2

import androidx.media3.exoplayer.mediacodec.b_2

import net.sydalor.android.animation.SequenceStartListener
import net.sydalor.android.registry.Item
import net.sydalor.android.registry.Registry
import net.sydalor.android.listeners.ListenerHolder2
import net.sydalor.android.messaging.MessageHandler
import net.sydalor.android.messaging.Worker
import net.sydalor.android.capture.EventType2
import net.sydalor.android.capture.SemanticsEvent

class DispatchRunnable(
    val target: Any,
    val type: Int
) : Runnable {
    override fun run() {

        // Casts happen inside each branch, so a mismatched target fails only when run is called,
        // not when the runnable is built.
        when(type) {
            0 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            1 -> (target as Worker).execute()
            2 -> (target as MessageHandler).sendEmptyMessage(1)
            3 -> (target as MessageHandler).sendEmptyMessage(1)
            4 -> (target as MessageHandler).sendEmptyMessage(1)
            5 -> {
                val entry = (target as Registry.Entry)
                // The released flag makes a repeated run a no-op, so the listener is told only
                // once and the entry is removed only once; the flag is set after both steps.
                if (!entry.released) {
                    entry.listener?.onReleased(entry.key)
                    entry.registry.entries.remove(entry)
                    entry.released = true
                }
            }
            6 -> {
                Registry.ItemDispatcher.dispatch(target as Item)
            }
            7 -> {
                val captureManager = (target as AndroidContentCaptureManager)
                val view = captureManager.b
                if (captureManager.`isEnabled$ui`()) {
                    // The sections are nested and each endSection sits in a finally, so the trace
                    // stays balanced even if layout or reporting throws.
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        // Layout is forced first so that the semantics nodes read next match the
                        // view's current state.
                        view.measureAndLayout()
                        // Report previously seen nodes that are no longer in the semantics tree
                        captureManager.m.forEachKey { id ->
                            if (!captureManager.`getCurrentSemanticsNodes$ui`().containsKey(id)) {
                                // Each id in captureManager.m that is missing from the current
                                // semantics nodes yields one VIEW_DISAPPEAR event and one trySend
                                // call. For example, three vanished ids produce three events and
                                // three sends.
                                captureManager.e.add(SemanticsEvent(id, captureManager.l, EventType2.VIEW_DISAPPEAR, null))
                                captureManager.i.trySend(Unit)
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            // Appear events are collected from the unmerged root only after all
                            // disappear events are queued, inside their own trace section.
                            captureManager.d(view.semanticsOwner.unmergedRootSemanticsNode, captureManager.n)
                        } finally {
                            Trace.endSection()
                        }
                        captureManager.a(captureManager.`getCurrentSemanticsNodes$ui`())
                        captureManager.h()
                        captureManager.o = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
            8 -> {
                val activity = (target as ApsInterstitialActivity)
                // INVISIBLE, rather than GONE, keeps the close indicator's layout space while
                // hiding it. The indicator is shown only when activity.c() returns false.
                activity.findViewById<View>(R.id.mraid_close_indicator).visibility =
                    if (!activity.c()) View.VISIBLE else View.INVISIBLE
            }
            9 -> (target as ListenerHolder2.Callback).deliver()
            10 -> {
                val callback = (target as b_2)
                // The flag check, decrement and threshold test share one lock, so two concurrent
                // runs can't act on the same count; the return leaves run entirely. Example: a
                // count of 1 drops to 0 and calls callback.a(), while a count of 0 drops to -1 and
                // stores an IllegalStateException instead.
                synchronized(callback.a) {
                    if (callback.m) return
                    callback.l--
                    if (callback.l <= 0L) {
                        if (callback.l < 0) callback.n = IllegalStateException()
                        else callback.a()
                    }
                }
            }
            else -> {

                val searchBar = (target as SearchBar)
                var currentState = searchBar.g0

                // Every callback reached by this iterator gets onAnimationStart before any
                // animator is built or started.
                val startOnLoadAnimationCallbacks = currentState.a.iterator()
                while (startOnLoadAnimationCallbacks.hasNext()) {
                    val callback = startOnLoadAnimationCallbacks.next()
                    callback.onAnimationStart()
                }

                val currentTextView = searchBar.textView

                val currentCenterView = searchBar.centerView

                val currentSecondaryActionMenuItem = ToolbarUtils.getSecondaryActionMenuItemView(searchBar)

                val loadAnimatorSet = AnimatorSet()
                // Fades added with play run together after this delay, so the text and the
                // secondary action reach full alpha 500 ms after the set starts.
                loadAnimatorSet.setStartDelay(250L)

                val textAlphaAnimator = ValueAnimator.ofFloat(0f, 1f)
                textAlphaAnimator.addUpdateListener(
                    MultiViewUpdateListener.alphaListener(
                        currentTextView
                    )
                )
                textAlphaAnimator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR)
                textAlphaAnimator.setDuration(250L)
                loadAnimatorSet.play(textAlphaAnimator)

                if (currentSecondaryActionMenuItem != null) {
                    val secondaryActionAlphaAnimator = ValueAnimator.ofFloat(0f, 1f)
                    secondaryActionAlphaAnimator.addUpdateListener(
                        MultiViewUpdateListener.alphaListener(
                            currentSecondaryActionMenuItem
                        )
                    )
                    secondaryActionAlphaAnimator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR)
                    secondaryActionAlphaAnimator.setDuration(250L)
                    loadAnimatorSet.play(secondaryActionAlphaAnimator)
                }

                loadAnimatorSet.addListener(a_2(currentState))

                currentState.d = loadAnimatorSet
                // Alphas are zeroed before anything starts, so these views stay hidden through the
                // 250 ms delay instead of showing at full opacity.
                currentTextView.setAlpha(0f)
                currentSecondaryActionMenuItem?.setAlpha(0f)


                if (currentCenterView is AnimatableView) {
                    // An AnimatableView runs its own animation, and the load set is started only
                    // from the lambda passed to startAnimation.
                    currentCenterView.startAnimation { loadAnimatorSet.start() }
                } else if (currentCenterView != null) {
                    currentCenterView.alpha = 0f
                    currentCenterView.visibility = View.VISIBLE

                    // Fade the center view in
                    val gifAnimator = ValueAnimator.ofFloat(0f, 1f)
                    gifAnimator.addUpdateListener(
                        MultiViewUpdateListener.alphaListener(
                            currentCenterView
                        )
                    )
                    gifAnimator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR)
                    // When currentState.h is false, the fade-in has zero delay and zero duration,
                    // so the center view jumps straight to full alpha.
                    gifAnimator.setDuration(if(currentState.h) 250L else 0L)
                    gifAnimator.setStartDelay(if(currentState.h) 500L else 0L)

                    // Fade the center view back out
                    val gifFadeOutAnimator = ValueAnimator.ofFloat(1f, 0f)
                    gifFadeOutAnimator.addUpdateListener(
                        MultiViewUpdateListener.alphaListener(
                            currentCenterView
                        )
                    )
                    gifFadeOutAnimator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR)
                    gifFadeOutAnimator.setDuration(250L)
                    gifFadeOutAnimator.setStartDelay(750L)

                    // Chain the center view animators sequentially
                    val gifAnimatorSet = AnimatorSet()
                    // In sequence, each start delay counts from the end of the previous animator.
                    // With currentState.h true, the fade-in runs from 500 to 750 ms and the
                    // fade-out from 1500 to 1750 ms; with it false, the fade-out runs from 750 to
                    // 1000 ms.
                    gifAnimatorSet.playSequentially(gifAnimator, gifFadeOutAnimator)
                    currentState.e = gifAnimatorSet

                    // On this path loadAnimatorSet is never started directly; it is handed to
                    // SequenceStartListener together with the center view.
                    gifAnimatorSet.addListener(
                        SequenceStartListener(
                            4,
                            currentCenterView,
                            loadAnimatorSet
                        )
                    )

                    gifAnimatorSet.start()
                } else {
                    // With no center view, the load set starts at once, though its own 250 ms
                    // start delay still applies.
                    loadAnimatorSet.start()
                }

            }
        }



    }
}
