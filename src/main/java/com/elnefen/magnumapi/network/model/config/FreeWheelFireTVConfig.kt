/*
 * Groups ad settings for one platform: string ids, an optional list of midroll slots and one
 * preroll slot, all nested Serializable Gson models that parse together as one tree.
 */
package com.elnefen.magnumapi.network.model.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FreeWheelFireTVConfig(
    @SerializedName("caid") val caid: String? = null,

    @SerializedName("csid") val csid: String? = null,

    @SerializedName("dvr_caid") val dvrCaid: String? = null,

    @SerializedName("midroll") val midroll: List<FreeWheelOttMidrollInfo>? = null,

    @SerializedName("preroll") val preroll: FreeWheelOttPrerollInfo? = null,
) : Serializable {

        /**
         * Alias getter with no backing field, so Gson ignores it.
         */
        @Deprecated("Use dvrCaid instead", ReplaceWith("dvrCaid"))
        val dvr_caid: String? get() = dvrCaid

}
