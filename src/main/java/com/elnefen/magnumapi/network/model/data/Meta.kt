package com.elnefen.magnumapi.network.model.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** Ad and analytics metadata of a piece of content or a screen. */
data class Meta(
    @SerializedName("ad_tag") var adTag: String? = null,
    @SerializedName("ad_tag_attr") var adTagAttr: String? = null,
    @SerializedName("ad_cat") var adCat: String? = null
) : Serializable
