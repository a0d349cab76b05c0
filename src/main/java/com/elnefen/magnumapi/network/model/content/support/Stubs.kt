/*
 * Small serializable Gson models whose properties map same-named JSON fields and default to null
 * when missing.
 */
package com.elnefen.magnumapi.network.model.content.support

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BrandingStub(
    @SerializedName("name") val name: String? = null,
    @SerializedName("logo") val logo: String? = null
) : Serializable

data class MediaStub(
    @SerializedName("url") val url: String? = null,
    @SerializedName("title") val title: String? = null
) : Serializable

data class ImageStub(@SerializedName("url") val url: String? = null) : Serializable
