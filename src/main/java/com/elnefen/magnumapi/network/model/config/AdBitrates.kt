/*
 * Holds optional bitrate bounds for each device class, read from JSON by Gson under the snake_case
 * keys, and serializable; any key missing from the JSON stays null. The snake_case properties are
 * deprecated read-only aliases that return the matching camelCase field, so older callers keep
 * compiling.
 */
package com.elnefen.magnumapi.network.model.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Min and max come as separate nullable Ints, and nothing here checks that min is below max.
 */
data class AdBitrates(
    @SerializedName("firetv_max_bitrate") val firetvMaxBitrate: Int? = null,
    @SerializedName("firetv_min_bitrate") val firetvMinBitrate: Int? = null,

    @SerializedName("android_phone_max_bitrate") val androidPhoneMaxBitrate: Int? = null,
    @SerializedName("android_phone_min_bitrate") val androidPhoneMinBitrate: Int? = null,

    @SerializedName("firetv_os5_min_bitrate") val firetvOs5MinBitrate: Int? = null,
    @SerializedName("firetv_os5_max_bitrate") val firetvOs5MaxBitrate: Int? = null,
) : Serializable {

    /**
     * Each alias below only reads its field and has no setter, because the backing properties are
     * val.
     */
    @Deprecated("Use androidPhoneMaxBitrate instead", ReplaceWith("androidPhoneMaxBitrate"))
    val android_phone_max_bitrate
        get() = androidPhoneMaxBitrate

    @Deprecated("Use androidPhoneMinBitrate instead", ReplaceWith("androidPhoneMinBitrate"))
    val android_phone_min_bitrate
        get() = androidPhoneMinBitrate


    @Deprecated("Use firetvMaxBitrate instead", ReplaceWith("firetvMaxBitrate"))
    val firetv_max_bitrate
        get() = firetvMaxBitrate


    @Deprecated("Use firetvMinBitrate instead", ReplaceWith("firetvMinBitrate"))
    val firetv_min_bitrate
        get() = firetvMinBitrate

    @Deprecated("Use firetvOs5MaxBitrate instead", ReplaceWith("firetvOs5MaxBitrate"))
    val firetv_os5_max_bitrate
        get() = firetvOs5MaxBitrate

    @Deprecated("Use firetvOs5MinBitrate instead", ReplaceWith("firetvOs5MinBitrate"))
    val firetv_os5_min_bitrate
        get() = firetvOs5MinBitrate
}
