package com.elnefen.magnumapi.network.model.unit

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.type.WeatherIconType
import java.io.Serializable

/**
 * Only dayPart lacks a default; temp and chancePrecip default to 0, icon to unknown.
 */
data class MiniOutlookItem(
    @SerializedName(value = "dayPart") val dayPart: WeatherDayPart,
    @SerializedName(value = "temp") val temp: Int = 0,
    @SerializedName(value = "icon") val icon: WeatherIconType = WeatherIconType.unknown,
    @SerializedName(value = "chancePrecip") val chancePrecip: Int = 0
) : Serializable
