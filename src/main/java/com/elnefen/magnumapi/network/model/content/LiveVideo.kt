package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName

/** A live stream: the URL of its stream. */
open class LiveVideo(
    @SerializedName("stream") var stream: String? = null,
    @SerializedName("image") override val image: Image? = null
) : DetailContent()
