/*
 * Holds the fields shared by the content models, with Gson mapping each JSON key through
 * @SerializedName and java.io.Serializable allowing Java serialization. The class is open so
 * DetailContent, Graf and HtmlContent can extend it, and parent points to a DetailContent, so
 * items can nest. Each deprecated snake_case property forwards to its camelCase counterpart, so
 * old call sites still read and write the same state.
 */
package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.GeoMap
import com.elnefen.magnumapi.network.model.content.support.BrandingStub
import com.elnefen.magnumapi.network.model.data.Meta
import com.elnefen.magnumapi.network.model.type.ContentType
import java.io.Serializable
import java.util.Date

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor;
 * Gson can use it, which keeps defaults such as embedded = true and coid = 0 for keys missing from
 * the JSON.
 */
open class Content(
    @SerializedName("uuid") var uuid: String? = null,
    @SerializedName("type") var type: ContentType? = null,
    @SerializedName("coid") var coid: Int = 0,
    @SerializedName("url") var url: String? = null,
    @SerializedName("share_url") var shareUrl: String? = null,
    @SerializedName("share_count") var shareCount: String? = null,
    @SerializedName("pub_date") var pubDate: Date? = null,
    @SerializedName("hide_display_date") var hideDisplayDate: Boolean = false,
    @SerializedName("embedded") var embedded: Boolean = true,
    @SerializedName("section") var section: String? = null,
    @SerializedName("meta") var meta: Meta? = null,
    @SerializedName("parent") var parent: DetailContent? = null,
    @SerializedName("branding") var branding: BrandingStub? = null,
    @SerializedName("headline") var headline: String? = null,
    @SerializedName("caption") var caption: String? = null,
    @SerializedName("dek") var dek: String? = null,
    @SerializedName("listicle_item_number") var listicleItemNumber: Int = 0,
    @SerializedName("listicle_hide_number") var listicleHideNumber: Boolean = false,
    @SerializedName("map") var map: GeoMap? = null,
    @SerializedName("header") var header: String? = null
) : Serializable {

    /**
     * These aliases have no backing field, only accessors onto the camelCase properties. Setting
     * pub_date = d makes pubDate return d, and Gson sees only the annotated camelCase fields.
     */
    @Deprecated("Use pubDate instead", ReplaceWith("pubDate"))
    var pub_date: Date?
        get() = pubDate
        set(value) {
            pubDate = value
        }

    @Deprecated("Use shareUrl instead", ReplaceWith("shareUrl"))
    var share_url: String?
        get() = shareUrl
        set(value) {
            shareUrl = value
        }

    @Deprecated("Use shareCount instead", ReplaceWith("shareCount"))
    var share_count: String?
        get() = shareCount
        set(value) {
            shareCount = value
        }

    @Deprecated("Use listicleItemNumber instead", ReplaceWith("listicleItemNumber"))
    var listicle_item_number: Int
        get() = listicleItemNumber
        set(value) {
            listicleItemNumber = value
        }

    @Deprecated("Use listicleHideNumber instead", ReplaceWith("listicleHideNumber"))
    var listicle_hide_number: Boolean
        get() = listicleHideNumber
        set(value) {
            listicleHideNumber = value
        }

    @Deprecated("Use hideDisplayDate instead", ReplaceWith("hideDisplayDate"))
    var hide_display_date: Boolean
        get() = hideDisplayDate
        set(value) {
            hideDisplayDate = value
        }


}
