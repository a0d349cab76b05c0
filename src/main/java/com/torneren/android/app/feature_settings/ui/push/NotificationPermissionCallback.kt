package com.torneren.android.app.feature_settings.ui.push

/** A screen that can ask the user to let the app post notifications. */
interface NotificationPermissionCallback {
    fun requestNotificationPermission()
}
