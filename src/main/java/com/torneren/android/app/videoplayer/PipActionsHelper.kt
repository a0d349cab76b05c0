/*
 * Builds picture-in-picture parameters with a single play or pause action and routes taps on that
 * action back to the player. buildPipParams reads the last state set through updatePlaybackState,
 * offering Pause while playing and Play otherwise, and each action is a broadcast PendingIntent
 * limited to this app's package. The receiver added by registerReceiver and removed by
 * unregisterReceiver turns those broadcasts into the onPlayRequested and onPauseRequested
 * callbacks. The receiver must be registered before taps can reach the callbacks.
 */
package com.torneren.android.app.videoplayer

import android.app.PendingIntent
import android.app.PictureInPictureParams
import android.app.RemoteAction
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Icon
import android.os.Build
import android.util.Rational
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import torneren.android.feature_common.R

@RequiresApi(Build.VERSION_CODES.O)
class PipActionsHelper(
    private val context: Context,
    private val onPlayRequested: () -> Unit,
    private val onPauseRequested: () -> Unit,
) {
    /**
     * Starts false, so params built before any update offer the Play action.
     */
    private var isPlaying = false
    fun buildPipParams(autoEnterEnabled: Boolean = true): PictureInPictureParams {
        // The ratio is fixed at 16:9 whatever the video's real size.
        val aspectRatio = Rational(16, 9)
        val actions =
            if (isPlaying) {
                val pauseIntent =
                    Intent(ACTION_PIP_CONTROL).apply {
                        // Both intents share one action, so this extra is what tells play from
                        // pause.
                        putExtra(EXTRA_CONTROL_TYPE, PIP_CONTROL_PAUSE)
                        // Setting the package limits delivery of the broadcast to this app.
                        `package` = context.packageName
                    }
                // The control value doubles as the request code; extras alone do not make
                // PendingIntents distinct, so a shared code would make play and pause resolve to
                // the same PendingIntent.
                val pendingIntent =
                    PendingIntent.getBroadcast(
                        context,
                        PIP_CONTROL_PAUSE,
                        pauseIntent,
                        PendingIntent.FLAG_IMMUTABLE,
                    )
                val icon = Icon.createWithResource(context, R.drawable.vector_pause)
                listOf(
                    RemoteAction(icon, "Pause", "Pause playback", pendingIntent),
                )
            } else {
                val playIntent =
                    Intent(ACTION_PIP_CONTROL).apply {
                        putExtra(EXTRA_CONTROL_TYPE, PIP_CONTROL_PLAY)
                        `package` = context.packageName
                    }
                val pendingIntent =
                    PendingIntent.getBroadcast(
                        context,
                        PIP_CONTROL_PLAY,
                        playIntent,
                        PendingIntent.FLAG_IMMUTABLE,
                    )
                val icon = Icon.createWithResource(context, R.drawable.vector_play)
                listOf(
                    RemoteAction(icon, "Play", "Resume playback", pendingIntent),
                )
            }

        val builder =
            PictureInPictureParams.Builder()
                .setAspectRatio(aspectRatio)
                .setActions(actions)
        // setAutoEnterEnabled exists only from Android 12 (API 31), so on older versions
        // autoEnterEnabled has no effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setAutoEnterEnabled(autoEnterEnabled)
        }

        return builder.build()
    }

    /**
     * One receiver instance is kept so unregisterReceiver removes exactly the one that was
     * registered.
     */
    private val broadcastReceiver =
        object : BroadcastReceiver() {
            override fun onReceive(
                receiverContext: Context?,
                intent: Intent?,
            ) {
                if (intent != null && intent.action == ACTION_PIP_CONTROL) {
                    // A missing extra yields 0, which matches neither control and is ignored.
                    when (intent.getIntExtra(EXTRA_CONTROL_TYPE, 0)) {
                        PIP_CONTROL_PLAY -> onPlayRequested()
                        PIP_CONTROL_PAUSE -> onPauseRequested()
                    }
                }
            }
        }

    fun registerReceiver() {
        val intentFilter = IntentFilter(ACTION_PIP_CONTROL)
        ContextCompat.registerReceiver(
            context,
            broadcastReceiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED,
        )
    }

    fun unregisterReceiver() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; swallowing it makes a repeated call, or a call before registering, do
        // nothing.
        try {
            context.unregisterReceiver(broadcastReceiver)
        } catch (e: IllegalArgumentException) {
        }
    }

    /**
     * Only stores the flag; the shown action changes once buildPipParams is called again and the
     * result applied.
     */
    fun updatePlaybackState(isPlaying: Boolean) {
        this.isPlaying = isPlaying
    }

    companion object {
        private const val ACTION_PIP_CONTROL = "com.torneren.android.PIP_CONTROL"
        private const val EXTRA_CONTROL_TYPE = "control_type"
        private const val PIP_CONTROL_PLAY = 1
        private const val PIP_CONTROL_PAUSE = 2
    }
}
