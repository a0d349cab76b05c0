/*
 * Snapshot of playback state: ad and live flags, position, duration.
 */
package com.torneren.android.app.videoplayer

data class PlaybackInfo(
    val isPlayingAd: Boolean,
    val isLive: Boolean,
    val currentPosition: Long,
    val duration: Long,
)
