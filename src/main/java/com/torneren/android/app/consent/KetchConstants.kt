package com.torneren.android.app.consent

object KetchConstants {
    /** The consent SDK's property code of each station's app. */
    val STATION_TO_PROPERTY_CODE_MAP: Map<String, String> = mapOf(
        "htv" to "htv_android_app",
    )
}
