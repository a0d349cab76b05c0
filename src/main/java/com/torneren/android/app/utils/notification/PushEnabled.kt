package com.torneren.android.app.utils.notification

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the app may post notifications on [channelId]: notifications are on for the app (on API 33+
 * that includes the notification permission) and the channel exists and is not blocked. Before Android 8
 * there are no channels, so the app's switch decides.
 */
fun isPushEnabled(context: Context, channelId: String): Boolean {
    val manager = NotificationManagerCompat.from(context)
    if (!manager.areNotificationsEnabled()) return false
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
    val channel = manager.getNotificationChannelCompat(channelId) ?: return false
    return channel.importance != NotificationManager.IMPORTANCE_NONE
}
