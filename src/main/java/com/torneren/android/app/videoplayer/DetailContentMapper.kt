/*
 * Turns a detail content object into a Playlist for the video player. An Article is first swapped
 * for its top media when that media is itself detail content, and the article's top-media metadata
 * is copied onto it. A Video yields either one item from its best-sized flavor or the items of its
 * own playlist, and a LiveVideo yields one live item from its stream. Each preroll tag comes from
 * the content metadata and the CCPA opt-out state, and is kept only when the content allows ads.
 * Any case without playable media ends as an empty Playlist with no preroll tag.
 */
package com.torneren.android.app.videoplayer

import com.elnefen.magnumapi.network.model.content.Article
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.LiveVideo
import com.elnefen.magnumapi.network.model.content.Video
import com.torneren.android.app.ccpa.CCPARepository
import com.torneren.android.app.utils.content.CropSelectionUtils
import com.torneren.android.feature_nowcast.domain.getProperPrerollTag

/**
 * The opt-out state is read from the repository each time a preroll tag is built, so a change in
 * consent applies from the next map call.
 */
class DetailContentMapper(private val ccpaRepository: CCPARepository) {
    /**
     * viewWidth only affects which Video flavor is picked; null is passed to crop selection as 0.
     */
    fun map(data: DetailContent, viewWidth: Int? = null): Playlist {
        val dataContent = when (data) {
            is Article -> {
                when (val topMedia = data.topMedia) {
                    is DetailContent -> {
                        // The top media's meta is overwritten in place with the article's
                        // topMediaMetadata, so any other holder of that same object sees the
                        // changed meta too; if the top media is not DetailContent, the article
                        // itself goes on to the checks below.
                        topMedia.also { detailContent ->
                            detailContent.meta = data.topMediaMetadata
                        }
                    }
                    else -> data
                }
            }
            else -> data
        }
        // Every branch that yields null (no flavor URL, no stream, or another content type) is
        // replaced by an empty Playlist with no preroll tag, so callers never receive null.
        return when (dataContent) {
            is Video -> {
                // A single-item list is built only when the video has no playlist of its own;
                // otherwise the playlist's entries are used instead.
                if (dataContent.playlist == null) {
                    // Null flavors, or no crop found for the width, leave videoUrl null and lead
                    // to the empty Playlist.
                    val bestVideoFlavor = dataContent.flavors?.let { flavors ->
                        CropSelectionUtils.getBestVideoCropForWidth(flavors, viewWidth ?: 0)
                    }
                    val videoUrl = bestVideoFlavor?.url
                    if (videoUrl != null) {
                        val prerollTag = dataContent.meta?.getProperPrerollTag(ccpaRepository.hasUserOptedOutOfSale())
                        val playlistItems =
                            listOf(
                                PlaylistItem(
                                    contentTitle = dataContent.title ?: dataContent.parent?.title ?: "",
                                    contentDek = dataContent.dek,
                                    url = videoUrl,
                                    isLive = false,
                                    date = dataContent.pubDate,
                                    id = dataContent.coid,
                                    data = dataContent,
                                    uuid = dataContent.uuid,
                                ),
                            )
                        // The tag is dropped when showAds is false, even if the metadata supplies
                        // one.
                        Playlist(videoTracks = playlistItems, prerollTag = if(dataContent.showAds) prerollTag else null)
                    } else {
                        null
                    }
                } else {
                    dataContent.playlist?.let { playlist ->
                        val prerollTag = dataContent.meta?.getProperPrerollTag(ccpaRepository.hasUserOptedOutOfSale())
                        Playlist(
                            videoTracks =
                                playlist.asSequence().mapNotNull { it.toPlaylistItem(dataContent) }
                                    .toList(),
                            prerollTag = if(dataContent.showAds) prerollTag else null,
                        )
                    }
                }
            }
            is LiveVideo -> {
                // Copying stream into a local lets the null check smart-cast it to a non-null url.
                val stream = dataContent.stream
                if (stream != null) {
                    val playlistItems =
                        listOf(
                            PlaylistItem(
                                contentTitle = dataContent.title ?: "",
                                contentDek = dataContent.dek,
                                url = stream,
                                isLive = true,
                                date = null,
                                id = dataContent.coid,
                                data = dataContent,
                                uuid = dataContent.uuid,
                            ),
                        )
                    val prerollTag = dataContent.meta?.getProperPrerollTag(ccpaRepository.hasUserOptedOutOfSale())
                    Playlist(videoTracks = playlistItems, prerollTag = if (dataContent.showAds) prerollTag else null)
                } else {
                    null
                }
            }
            else -> null
        } ?: Playlist(emptyList(), null)
    }
}
