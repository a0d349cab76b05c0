package com.torneren.android.app.utils

import com.elnefen.magnumapi.network.model.config.MenuItem

/** Looks up entries of the app config's menu. */
object MenuItemFinder {
    /** The first menu item whose endpoint is [endpoint], or null. */
    fun getMenuItemWithMatchingEndpoint(menu: List<MenuItem?>?, endpoint: String): MenuItem? =
        menu?.firstOrNull { it?.endpoint == endpoint }
}
