/*
 * Asks the creator's getBitmap for the request's image URL and returns what it gives, which may be
 * null.
 */
package net.sydalor.android.notification

import android.graphics.Bitmap
import com.torneren.android.app.utils.notification.NotificationCreationRequest
import com.torneren.android.app.utils.notification.NotificationCreator

suspend fun NotificationCreator.bitmapLoadCoroutine(notificationRequest: NotificationCreationRequest): Bitmap? {
    val imageUrl = notificationRequest.imageUrl
    return getBitmap(imageUrl)
}
