package com.elnefen.magnumapi.network.model.unit

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.type.WeatherIconType
import java.io.Serializable

/**
 * Every field has a default, so Gson builds it through the no-arg constructor and a missing field
 * keeps it: dayPart null, temp and chancePrecip 0, icon unknown.
 */
data class MiniOutlookItem(
    @SerializedName(value = "dayPart") val dayPart: WeatherDayPart? = null,
    @SerializedName(value = "temp") val temp: Int = 0,
    @SerializedName(value = "icon") val icon: WeatherIconType = WeatherIconType.unknown,
    @SerializedName(value = "chancePrecip") val chancePrecip: Int = 0
) : Serializable
