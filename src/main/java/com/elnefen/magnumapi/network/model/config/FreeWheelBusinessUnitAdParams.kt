/*
 * Holds ad request parameters that Gson reads from JSON, with @SerializedName mapping each key
 * onto a nullable String that defaults to null; implementing Serializable lets the object be
 * passed whole with the configuration models that contain it.
 */
package com.elnefen.magnumapi.network.model.config

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FreeWheelBusinessUnitAdParams(

    @SerializedName("crtp") val crtp: String? = null,

    @SerializedName("flags_fire") val flagsFire: String? = null,

    @SerializedName("maxd") val maxd: String? = null,

    @SerializedName("prof_fire") val profFire: String? = null,

    @SerializedName("prof_androidphone") val profAndroidphone: String? = null,

    @SerializedName("resp") val resp: String? = null,
) : Serializable {

    /**
     * The snake_case getters below only forward to the camelCase properties; having no backing
     * field, Gson neither reads nor writes them, so the JSON shape stays the same.
     */
    @Deprecated("Use flagsFire instead", ReplaceWith("flagsFire"))
    val flags_fire: String? get() = flagsFire

    @Deprecated("Use profFire instead", ReplaceWith("profFire"))
    val prof_fire: String? get() = profFire

    @Deprecated("Use profAndroidphone instead", ReplaceWith("profAndroidphone"))
    val prof_androidphone: String? get() = profAndroidphone
}
