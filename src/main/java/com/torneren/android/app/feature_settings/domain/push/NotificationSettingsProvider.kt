package com.torneren.android.app.feature_settings.domain.push

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.torneren.android.app.utils.notification.isPushEnabled

/**
 * Reads the system's notification settings for the app and its channels. Before Android 8 there are no
 * channels, so each channel follows the app's switch.
 */
class NotificationSettingsProvider(private val context: Context) {

    fun isPushEnabledForApp(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()

    fun isPushEnabled(channelId: String): Boolean = isPushEnabled(context, channelId)

    /** A channel sounds when it has a sound and at least the default importance. */
    fun isSoundEnabled(channelId: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return isPushEnabledForApp()
        val channel = channel(channelId) ?: return false
        return channel.sound != null && channel.importance >= NotificationManager.IMPORTANCE_DEFAULT
    }

    fun isVibrateEnabled(channelId: String): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return isPushEnabledForApp()
        return channel(channelId)?.shouldVibrate() == true
    }

    private fun channel(channelId: String) =
        context.getSystemService(NotificationManager::class.java).getNotificationChannel(channelId)
}
