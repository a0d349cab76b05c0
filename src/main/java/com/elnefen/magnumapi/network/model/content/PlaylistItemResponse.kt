package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One clip of a video's server playlist. */
data class PlaylistItemResponse(
    @SerializedName("url") val url: String? = null,
    @SerializedName("title") val title: String? = null
) : Serializable
