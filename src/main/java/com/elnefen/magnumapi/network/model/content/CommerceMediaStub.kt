package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.type.ContentType

import java.io.Serializable

/**
 * A class representing one media of commerce content model.
 *
 * @property linkUrl: this link of commerce media product from related article
 * @property title: this title of commerce media item product
 */
data class CommerceMediaStub(
        @SerializedName("title") val title: String? = null,
        @SerializedName("type") val type: ContentType? = null,
        @SerializedName("img") val img: ImageCommerceStub? = null,
        @SerializedName("link_url") val linkUrl: String? = null
) : Serializable {

    /**
     * This read-only alias has no field of its own. It always returns linkUrl, so Gson and Java
     * serialization carry only linkUrl.
     */
    @Deprecated("Use linkUrl instead", ReplaceWith("linkUrl"))
    val link_url: String?
        get() = linkUrl
}
