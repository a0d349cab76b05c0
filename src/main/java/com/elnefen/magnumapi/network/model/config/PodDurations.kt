/*
 * Holds ad pod durations read from JSON config by Gson. Gson fills each nullable Int from the
 * snake_case key named in its @SerializedName, so a key missing from the payload leaves that
 * property null. Each deprecated snake_case getter only reads the matching camelCase property, so
 * old call sites still compile and ReplaceWith lets the IDE rewrite them.
 */
package com.elnefen.magnumapi.network.model.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PodDurations(
    @SerializedName("news_vod_midroll_pod_duration")
    val newsVodMidrollPodDuration: Int? = null,

    @SerializedName("news_vod_preroll_pod_duration")
    val newsVodPrerollPodDuration: Int? = null,

    @SerializedName("vod_midroll_pod_duration")
    val vodMidrollPodDuration: Int? = null,

    @SerializedName("vod_preroll_pod_duration")
    val vodPrerollPodDuration: Int? = null,

    @SerializedName("postroll_duration")
    val postrollDuration: Int? = null,
) : Serializable {
    /**
     * These aliases are computed getters with no backing field and sit outside the constructor.
     * Gson therefore neither reads nor writes them, and they play no part in the data class's
     * equals, hashCode or copy.
     */
    @Deprecated(
        "Use newsVodMidrollPodDuration instead",
        ReplaceWith("newsVodMidrollPodDuration")
    )
    val news_vod_midroll_pod_duration: Int? get() = newsVodMidrollPodDuration

    @Deprecated(
        "Use newsVodPrerollPodDuration instead",
        ReplaceWith("newsVodPrerollPodDuration")
    )
    val news_vod_preroll_pod_duration: Int? get() = newsVodPrerollPodDuration

    @Deprecated(
        "Use postrollDuration instead",
        ReplaceWith("postrollDuration")
    )
    val postroll_duration: Int? get() = postrollDuration

    @Deprecated(
        "Use vodMidrollPodDuration instead",
        ReplaceWith("vodMidrollPodDuration")
    )
    val vod_midroll_pod_duration: Int? get() = vodMidrollPodDuration

    @Deprecated(
        "Use vodPrerollPodDuration instead",
        ReplaceWith("vodPrerollPodDuration")
    )
    val vod_preroll_pod_duration: Int? get() = vodPrerollPodDuration
}
