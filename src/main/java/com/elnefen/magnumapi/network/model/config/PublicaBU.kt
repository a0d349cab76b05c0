/*
 * Carries ad strings for each platform, nested pod durations and bitrates, and a maximum ad
 * duration, all read by Gson from snake_case JSON keys into nullable properties. Gson builds the
 * nested objects in the same pass, so a present podDuration can still have any of its own fields
 * null. Deprecated snake_case getters forward to the camelCase properties, and Serializable lets
 * the whole object go through Java serialization.
 */
package com.elnefen.magnumapi.network.model.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PublicaBU(
    @SerializedName("chromecast_vmap")
    val chromecastVmap: String? = null,

    @SerializedName("androidphone_vmap")
    val androidphoneVmap: String? = null,

    @SerializedName("firetv_vmap")
    val firetvVmap: String? = null,

    @SerializedName("firetv_vast")
    val firetvVast: String? = null,

    @SerializedName("pod_duration")
    val podDuration: PodDurations? = null,

    @SerializedName("ad_bitrates")
    val adBitrates: AdBitrates? = null,

    @SerializedName("max_ad_duration")
    val maxAdDuration: Int? = null,
): Serializable {
    /**
     * Like the other aliases below, this getter has no backing field, so Gson ignores it and data
     * class equality and copy use only the constructor properties.
     */
    @Deprecated(
        "Use adBitrates instead",
        ReplaceWith("adBitrates")
    )
    val ad_bitrates: AdBitrates? get() = adBitrates

    @Deprecated(
        "Use androidphoneVmap instead",
        ReplaceWith("androidphoneVmap")
    )
    val androidphone_vmap: String? get() = androidphoneVmap

    @Deprecated(
        "Use chromecastVmap instead",
        ReplaceWith("chromecastVmap")
    )
    val chromecast_vmap: String? get() = chromecastVmap

    @Deprecated(
        "Use firetvVast instead",
        ReplaceWith("firetvVast")
    )
    val firetv_vast: String? get() = firetvVast

    @Deprecated(
        "Use firetvVmap instead",
        ReplaceWith("firetvVmap")
    )
    val firetv_vmap: String? get() = firetvVmap

    @Deprecated(
        "Use maxAdDuration instead",
        ReplaceWith("maxAdDuration")
    )
    val max_ad_duration: Int? get() = maxAdDuration

    @Deprecated(
        "Use podDuration instead",
        ReplaceWith("podDuration")
    )
    /**
     * Returns the same nested PodDurations reference as podDuration, so both names always see
     * identical values.
     */
    val pod_duration: PodDurations? get() = podDuration
}
