/*
 * A section-typed feed unit that nests further feed units under an optional title and image, with
 * every field nullable and mutable.
 */
package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.type.UnitType

data class SectionUnit(
    var title: String? = null,
    var units: List<FeedUnit>? = null,
    var image: String? = null
) : FeedUnit(UnitType.section)
