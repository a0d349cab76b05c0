/*
 * Abstract content type for items with a title, author, ad flag, a list of next ids and nested
 * grafs, which are themselves Content. It calls Content() with no arguments, so inherited fields
 * start at Content's defaults, and its snake_case aliases forward to the camelCase fields as in
 * Content.
 */
package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName

abstract class DetailContent(
    @SerializedName("title") var title: String? = null,
    @SerializedName("work_type") var workType: String? = null,
    @SerializedName("subtitle") var subtitle: String? = null,
    @SerializedName("author") var author: Author? = null,
    @SerializedName("dateline") var dateline: String? = null,
    @SerializedName("show_ads") var showAds: Boolean = false,
    @SerializedName("next_v2") var nextV2: List<Int>? = null,
    @SerializedName("grafs") var grafs: List<Content>? = null
) : Content() {

    @Deprecated("Use nextV2 instead", ReplaceWith("nextV2"))
    var next_v2: List<Int>?
        get() = nextV2
        set(value) {
            nextV2 = value
        }

    @Deprecated("Use showAds instead", ReplaceWith("showAds"))
    var show_ads: Boolean
        get() = showAds
        set(value) {
            showAds = value
        }

    @Deprecated("Use workType instead", ReplaceWith("workType"))
    var work_type: String?
        get() = workType
        set(value) {
            workType = value
        }

    /**
     * Each subclass decides how to get its lead image; Gallery derives it from topMedia.
     */
    abstract val image: Image?

}
