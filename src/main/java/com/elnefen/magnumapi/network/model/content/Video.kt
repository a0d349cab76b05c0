package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A video clip: its renditions (flavors, each a width and the URL of that encoding) or a server playlist
 * of clips to play in its place.
 */
open class Video(
    @SerializedName("flavors") var flavors: List<Flavor>? = null,
    @SerializedName("playlist") var playlist: List<PlaylistItemResponse>? = null,
    @SerializedName("image") override val image: Image? = null
) : DetailContent() {
    data class Flavor(
        @SerializedName("width") val width: Int = 0,
        @SerializedName("height") val height: Int = 0,
        @SerializedName("url") val url: String? = null
    ) : Serializable
}
