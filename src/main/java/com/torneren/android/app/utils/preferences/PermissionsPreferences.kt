/*
 * Tracks permission prompting in the shared storage: the sets of permissions already asked for and
 * those marked never-ask-again, each empty until first saved. It also keeps a ratings-popup flag
 * and the agreed location disclaimer version.
 */
package com.torneren.android.app.utils.preferences

import com.torneren.android.app.application.permissions.PermissionInfoDataStore

class PermissionsPreferences(private val storage: BasePreferencesStorage): PermissionInfoDataStore {
    var showStoreRatingsPopup: Boolean
        get() = storage.getBoolean("show_ratings_popup", false)
        set(value) = storage.saveBoolean("show_ratings_popup", value)

    override fun getAskedPermissionsSet(): Set<String> {
        return storage.getStringSet("askedPermissions", emptySet())
    }

    /**
     * Overwrites the whole stored set, so to add one entry a caller must pass the full updated
     * set.
     */
    override fun setAskedPermissionsSet(value: Set<String>) {
        storage.saveStringSet("askedPermissions", value)
    }

    override fun getNeverAskAgainPermissionsSet(): Set<String> {
        return storage.getStringSet("neverAskAgainPermissions", emptySet())
    }

    override fun setNeverAskAgainPermissionsSet(value: Set<String>) {
        storage.saveStringSet("neverAskAgainPermissions", value)
    }

    /**
     * Reads -1 when no version has been saved.
     */
    var agreedToLocationDisclaimerVersion: Int
        get() = storage.getInt("agreed_location_disclaimer_version", -1)
        set(value) = storage.saveInt("agreed_location_disclaimer_version", value)
}
