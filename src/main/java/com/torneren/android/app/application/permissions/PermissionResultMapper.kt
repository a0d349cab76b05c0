/*
 * Splits a permission request's names into granted and denied by pairing each name with the grant
 * result at the same index.
 */
package com.torneren.android.app.application.permissions

import android.content.pm.PackageManager

/** The permissions of a request's result, split into those granted and those denied. */
data class PermissionResult(val granted: List<String>, val denied: List<String>)

interface PermissionResultMapper {
    fun map(permissions: List<String>, grantResults: IntArray): PermissionResult
}

class PermissionResultMapperImpl : PermissionResultMapper {
    override fun map(permissions: List<String>, grantResults: IntArray): PermissionResult {
        // A name with no result at its index counts as denied, e.g. three names with two results
        // put the third in denied.
        val (granted, denied) = permissions.withIndex()
            .partition { grantResults.getOrNull(it.index) == PackageManager.PERMISSION_GRANTED }
        return PermissionResult(granted.map { it.value }, denied.map { it.value })
    }
}
