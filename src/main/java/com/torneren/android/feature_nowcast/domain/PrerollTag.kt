package com.torneren.android.feature_nowcast.domain

import com.elnefen.magnumapi.network.model.data.Meta

/** The ad tag of the preroll before this content: none when it has no tag or the user opted out of sale. */
fun Meta.getProperPrerollTag(hasUserOptedOutOfSale: Boolean): String? =
    adTag?.takeUnless { hasUserOptedOutOfSale || it.isBlank() }
