/*
 * Commands the push settings view model sends once to the screen: open system notification
 * settings or show a toast.
 */
package com.torneren.android.app.feature_settings.presentation.push

sealed interface PushSettingsScreenEvent {
    data class OpenNotificationChannelSettings(val channelId: String) : PushSettingsScreenEvent

    data class ShowToast(val message: String) : PushSettingsScreenEvent

    object OpenAppNotificationSettings : PushSettingsScreenEvent
}
