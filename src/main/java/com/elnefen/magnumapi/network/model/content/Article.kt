/*
 * Gson-mapped article model whose snake_case accessors forward to the annotated constructor
 * properties and whose image is derived from topMedia.
 */
package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.data.Meta

/**
 * A base class representing a magazine article.
 */
open class Article(
        @SerializedName("top_media") val topMedia : Content? = null,
        @SerializedName("commerce") val commerce : CommerceStub? = null,
        @SerializedName("top_media_metadata") var topMediaMetadata: Meta? = null
) : DetailContent() {

    @Deprecated("Use topMedia instead", ReplaceWith("topMedia"))
    val top_media: Content?
        get() = topMedia

    @Deprecated("Use topMediaMetadata instead", ReplaceWith("topMediaMetadata"))
    var top_media_metadata: Meta?
        get() = topMediaMetadata
        set(value) {
            topMediaMetadata = value
        }

    /**
     * An Image top media is itself the image; a DetailContent top media, possibly another Article,
     * supplies its own image; null or any other Content yields null.
     */
    override val image: Image?
        get() = when (topMedia) {
            is Image -> topMedia
            is DetailContent -> topMedia.image
            else -> null
        }
}
