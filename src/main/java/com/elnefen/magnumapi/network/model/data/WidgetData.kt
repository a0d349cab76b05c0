package com.elnefen.magnumapi.network.model.data

import com.elnefen.magnumapi.network.model.unit.MiniOutlookItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The home-screen widget's weather: the place, its current temperature and conditions, today's high
 * and low, and the day-part outlook. Temperatures default to 0 like MiniOutlookItem's.
 */
data class WidgetData(
    @SerializedName(value = "location") val location: String? = null,
    @SerializedName(value = "temp") val temp: Int = 0,
    @SerializedName(value = "conditions") val conditions: String? = null,
    @SerializedName(value = "high") val high: Int = 0,
    @SerializedName(value = "low") val low: Int = 0,
    @SerializedName(value = "outlook") val outlook: List<MiniOutlookItem>? = null
) : Serializable
