/*
 * Drives the picture-in-picture helper the way a player would. The callbacks flip a playing flag
 * and report it back through updatePlaybackState, buildPipParams turns the current state into a
 * single play or pause RemoteAction, and a tap sends that action's PendingIntent to the receiver
 * the helper registers. A broadcast is delivered only after the main looper is idled.
 */
package com.torneren.android.app.videoplayer

import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.Intent
import android.os.Looper
import android.util.Rational
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import torneren.android.feature_common.R

@RunWith(RobolectricTestRunner::class)
class PipActionsHelperTest {
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()

    /** The player side: playing or not, and the helper told of each change as the player would. */
    private var playing = false
    /**
     * The callbacks refer to helper itself; this works because they run only when a broadcast
     * arrives, after the property is set.
     */
    private val helper: PipActionsHelper = PipActionsHelper(
        context,
        onPlayRequested = { playing = true; helper.updatePlaybackState(true) },
        onPauseRequested = { playing = false; helper.updatePlaybackState(false) },
    )

    /**
     * The params must hold exactly one action, because single fails otherwise.
     */
    private val PictureInPictureParams.action: RemoteAction get() = actions.single()

    private fun tap(action: RemoteAction) {
        action.actionIntent.send()
        // Under Robolectric, broadcast delivery is queued on the main looper, so the looper is run
        // before any assertion.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun pipParamsCarryPlayOrPauseAsTheStateSays() {
        val paused = helper.buildPipParams()
        assertEquals("Play", paused.action.title)
        assertEquals(R.drawable.vector_play, paused.action.icon.resId)
        // The params use a 16:9 ratio, and auto-enter defaults to on.
        assertEquals(Rational(16, 9), paused.aspectRatio)
        assertTrue(paused.isAutoEnterEnabled)

        helper.updatePlaybackState(true)
        val playingParams = helper.buildPipParams(autoEnterEnabled = false)
        assertEquals("Pause", playingParams.action.title)
        assertEquals(R.drawable.vector_pause, playingParams.action.icon.resId)
        assertFalse(playingParams.isAutoEnterEnabled)
    }

    @Test
    fun receiverBroadcastTogglesPlayback() {
        helper.registerReceiver()
        // Built while paused, so this is the play action.
        val play = helper.buildPipParams().action
        tap(play)
        assertTrue(playing)

        val pause = helper.buildPipParams().action
        assertEquals("Pause", pause.title)
        tap(pause)
        assertFalse(playing)

        tap(play) // built before the pause action, still its own intent
        assertTrue(playing)
    }

    @Test
    fun broadcastsWithoutAControlOrAfterUnregisteringAreIgnored() {
        helper.registerReceiver()
        // The action string alone, with no play or pause control, leaves playback unchanged.
        context.sendBroadcast(Intent("com.torneren.android.PIP_CONTROL").setPackage(context.packageName))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(playing)

        val play = helper.buildPipParams().action
        // After unregistering, the play intent built earlier reaches no receiver.
        helper.unregisterReceiver()
        helper.unregisterReceiver() // twice is harmless
        tap(play)
        assertFalse(playing)
    }
}
