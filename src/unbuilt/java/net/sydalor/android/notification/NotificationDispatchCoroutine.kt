/*
 * Builds the coroutine body that creates and posts one notification. The image load starts as a
 * child async job, the intents are prepared while it runs, and the build then waits for the
 * bitmap. The notification is dispatched under the request's id, and the in-app banner follows
 * with the app intent.
 */
package net.sydalor.android.notification

import com.torneren.android.app.utils.notification.NotificationCreationHelper
import com.torneren.android.app.utils.notification.NotificationCreationRequest
import com.torneren.android.app.utils.notification.NotificationCreator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

/**
 * Nothing runs when this is called: the returned lambda only does its work once a scope invokes
 * it, and the async job is a child of that scope.
 */
fun NotificationCreator.notificationDispatchCoroutine(notificationRequest: NotificationCreationRequest): suspend CoroutineScope.() -> Unit = {
    // The image download runs while the intents are being prepared
    val bitmapLoadJob = async {
        bitmapLoadCoroutine(notificationRequest)
    }
    val (appIntent, pendingIntent) = getIntentAndPendingIntent(context, notificationRequest)
    val notification = buildNotification(
        context,
        notificationRequest,
        bitmapLoadJob.await(),
        pendingIntent
    )
    NotificationCreationHelper.dispatchNotification(
        context,
        notification,
        notificationRequest.notificationId
    )
    dispatchAppBanner(notificationRequest, appIntent)
}
