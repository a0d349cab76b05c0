/*
 * A feed unit typed hurricane_threat_meter whose four fields are non-null and have no defaults, so
 * every one must be supplied.
 */
package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.type.UnitType

data class HurricaneThreatMeterUnit(
    val threatLevel: Int,
    val title: String,
    val articleCoid: Int,
    val externalUrl: String
) : FeedUnit(UnitType.hurricane_threat_meter)
