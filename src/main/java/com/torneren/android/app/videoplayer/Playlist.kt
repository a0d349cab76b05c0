package com.torneren.android.app.videoplayer

import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.PlaylistItemResponse
import com.elnefen.magnumapi.network.model.content.Video
import java.util.Date

/** What the player plays: its tracks in order, after a preroll ad from [prerollTag] when there is one. */
data class Playlist(
    val videoTracks: List<PlaylistItem>,
    val prerollTag: String?,
)

/** One track: where it streams from, what it shows, and the content it came from. */
data class PlaylistItem(
    val contentTitle: String,
    val contentDek: String?,
    val url: String,
    val isLive: Boolean,
    val date: Date?,
    val id: Int,
    val data: DetailContent,
    val uuid: String?,
)

/** A clip of [video]'s server playlist as a track of that video; null when the clip has no URL. */
fun PlaylistItemResponse.toPlaylistItem(video: Video): PlaylistItem? =
    url?.let { url ->
        PlaylistItem(
            contentTitle = title ?: video.title ?: "",
            contentDek = video.dek,
            url = url,
            isLive = false,
            date = video.pubDate,
            id = video.coid,
            data = video,
            uuid = video.uuid,
        )
    }
