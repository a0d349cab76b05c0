/*
 * Adapts Media3's AnalyticsListener to five optional lambdas, so a caller supplies handlers only
 * for the events it needs and the rest default to no-ops. Each override drops the EventTime and
 * forwards the remaining arguments unchanged.
 */
package com.torneren.android.app.videoplayer

import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Tracks
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.AnalyticsListener.EventTime

/**
 * The annotation is needed because Media3 marks AnalyticsListener as unstable API.
 */
@UnstableApi
class PlayerEventListener(
    val onMetadataAction: (Metadata) -> Unit = {},
    val onPlayerErrorAction: (PlaybackException) -> Unit = {},
    val onPositionDiscontinuityAction: (reason: Int) -> Unit = {},
    val onPlayerStateChangedAction: (playWhenReady: Boolean, playbackState: Int) -> Unit = { _, _ -> },
    val onTracksChangedAction: () -> Unit = {},
) : AnalyticsListener {
    override fun onMetadata(
        eventTime: EventTime,
        metadata: Metadata,
    ) {
        onMetadataAction(metadata)
    }

    override fun onPlayerError(
        eventTime: EventTime,
        error: PlaybackException,
    ) {
        onPlayerErrorAction(error)
    }

    override fun onPositionDiscontinuity(
        eventTime: EventTime,
        reason: Int,
    ) {
        // reason is one of Player's DISCONTINUITY_REASON values, passed through as is.
        onPositionDiscontinuityAction(reason)
    }

    override fun onPlayerStateChanged(
        eventTime: EventTime,
        playWhenReady: Boolean,
        playbackState: Int,
    ) {
        // playWhenReady and playbackState arrive together in this single callback.
        onPlayerStateChangedAction(playWhenReady, playbackState)
    }

    override fun onTracksChanged(
        eventTime: EventTime,
        tracks: Tracks,
    ) {
        // The Tracks value is not forwarded; the callback only signals that tracks changed.
        onTracksChangedAction()
    }
}
