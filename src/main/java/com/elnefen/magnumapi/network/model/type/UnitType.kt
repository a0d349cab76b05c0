package com.elnefen.magnumapi.network.model.type

/** The "type" of a feed unit; AppGson picks the unit class by it. */
enum class UnitType {
    commerce,
    hurricane_threat_meter,
    section
}
