/*
 * Suspends while the activity's consent event manager listens for events.
 */
package net.sydalor.android.lifecycle

import com.torneren.android.app.feed.main.MainActivity

internal suspend fun MainActivity.startConsentListening() {
    consentEventManager.startListeningToKetchEvents(this)
}
