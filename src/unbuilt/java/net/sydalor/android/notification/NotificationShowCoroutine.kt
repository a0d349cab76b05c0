/*
 * Wraps showNotification for a request in a suspending CoroutineScope lambda, so it runs only when
 * a scope invokes it.
 */
package net.sydalor.android.notification

import com.torneren.android.app.utils.notification.NotificationCreationRequest
import com.torneren.android.app.utils.notification.NotificationCreator
import kotlinx.coroutines.CoroutineScope

fun NotificationCreator.notificationShowCoroutine(notificationRequest: NotificationCreationRequest): suspend CoroutineScope.() -> Unit = {
    showNotification(notificationRequest)
}
