/*
 * Describes one midroll slot; tpos defaults to 0 when built in Kotlin without it, though its type
 * still allows null.
 */
package com.elnefen.magnumapi.network.model.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FreeWheelOttMidrollInfo(

    @SerializedName("ptgt") val ptgt: String? = null,

    @SerializedName("slid") val slid: String? = null,

    @SerializedName("tpos") val tpos: Int? = 0,

) : Serializable
