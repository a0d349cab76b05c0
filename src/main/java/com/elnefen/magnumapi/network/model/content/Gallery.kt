/*
 * A gallery takes its image from topMedia: an Image is returned as it is, a nested DetailContent
 * yields its own image (recursing through galleries), and anything else gives null.
 */
package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName

/**
 * The generated equals, hashCode and copy cover only these five properties.
 */
data class Gallery(
    @SerializedName("top_media") val topMedia: Content? = null,
    @SerializedName("display") val display: String? = null,
    @SerializedName("recommended") val recommended: Array<Gallery>? = null,
    @SerializedName("images") val images: Array<Content>? = null,
    @SerializedName("slide_count") val slideCount: Int = 0
) : DetailContent() {

    @Deprecated("Use topMedia instead", ReplaceWith("topMedia"))
    val top_media: Content? get() = topMedia

    @Deprecated("Use slideCount instead", ReplaceWith("slideCount"))
    val slide_count: Int get() = slideCount

    override val image: Image?
        get() = when (topMedia) {
            is Image -> topMedia
            is DetailContent -> topMedia.image
            else -> null
        }
}
