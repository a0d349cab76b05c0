package com.torneren.android.app.utils.notification

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat

/**
 * Whether the app may post notifications on [channelId]: notifications are on for the app (on API 33+
 * that includes the notification permission) and the channel, once created, is not blocked.
 */
fun isPushEnabled(context: Context, channelId: String): Boolean {
    val manager = NotificationManagerCompat.from(context)
    if (!manager.areNotificationsEnabled()) return false
    val channel = manager.getNotificationChannelCompat(channelId) ?: return true
    return channel.importance != NotificationManager.IMPORTANCE_NONE
}
