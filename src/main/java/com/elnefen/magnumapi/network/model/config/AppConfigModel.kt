package com.elnefen.magnumapi.network.model.config

import com.google.gson.annotations.SerializedName

/** The app's configuration, as the content server serves it (GET <feature domain>/config). */
data class AppConfig(
    @SerializedName("menu") val menu: List<MenuItem?>? = null,
    @SerializedName("alerts_standard") val alerts_standard: List<AlertsStandardItem?>? = null,
)
