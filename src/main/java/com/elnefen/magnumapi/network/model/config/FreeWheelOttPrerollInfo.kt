/*
 * Describes the preroll slot, with the same two nullable keys as a midroll entry but no time
 * position.
 */
package com.elnefen.magnumapi.network.model.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FreeWheelOttPrerollInfo(

    @SerializedName("ptgt") val ptgt: String? = null,

    @SerializedName("slid") val slid: String? = null,

) : Serializable
