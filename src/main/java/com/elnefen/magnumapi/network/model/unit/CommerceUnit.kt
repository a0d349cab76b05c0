/*
 * A commerce-typed feed unit with an optional media array, which is null by default.
 */
package com.elnefen.magnumapi.network.model.unit

import com.elnefen.magnumapi.network.model.content.support.MediaStub
import com.elnefen.magnumapi.network.model.type.UnitType

data class CommerceUnit(
    val media: Array<MediaStub>? = null
) : FeedUnit(UnitType.commerce)
