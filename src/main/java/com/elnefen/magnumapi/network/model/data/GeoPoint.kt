/*
 * Serializable latitude and longitude pair; both default to 0.0.
 */
package com.elnefen.magnumapi.network.model.data

import java.io.Serializable

data class GeoPoint(val lat: Double = 0.0, val lng: Double = 0.0) : Serializable
