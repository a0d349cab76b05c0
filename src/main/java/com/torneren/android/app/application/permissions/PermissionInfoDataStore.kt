/*
 * Stores the permission names already requested and those marked never ask again.
 */
package com.torneren.android.app.application.permissions

interface PermissionInfoDataStore {
    fun getAskedPermissionsSet(): Set<String>
    fun setAskedPermissionsSet(value: Set<String>)
    fun getNeverAskAgainPermissionsSet(): Set<String>
    fun setNeverAskAgainPermissionsSet(value: Set<String>)
}
