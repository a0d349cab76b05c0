package com.elnefen.magnumapi.network.model.unit

import com.google.gson.annotations.SerializedName
import com.elnefen.magnumapi.network.model.type.UnitType
import java.io.Serializable

/** A unit of a feed; AppGson picks the subclass by its type. */
open class FeedUnit(@SerializedName("type") val type: UnitType? = null) : Serializable
