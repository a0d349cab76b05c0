package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName

/** An image with its crops, each a width and the URL of that rendition. */
data class Image(
    @SerializedName("crops") var crops: List<Crop>? = null
) : Content() {
    data class Crop(
        @SerializedName("width") val width: Int = 0,
        @SerializedName("height") val height: Int = 0,
        @SerializedName("url") val url: String? = null
    ) : java.io.Serializable
}
