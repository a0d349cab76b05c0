package com.elnefen.magnumapi.network.model.config

import com.google.gson.annotations.SerializedName

/** An entry of the app's menu: the screen it opens (its endpoint) and that screen's ad tag. */
data class MenuItem(
    @SerializedName("endpoint") val endpoint: String? = null,
    @SerializedName("ad_tag") val adTag: String? = null,
)
