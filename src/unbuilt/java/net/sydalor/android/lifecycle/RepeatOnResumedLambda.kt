package net.sydalor.android.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import com.torneren.android.app.feed.main.MainActivity

// Starts consent listening again every time the activity reaches RESUMED.
internal suspend fun MainActivity.repeatOnResumed() {
    // Suspends until DESTROYED, cancelling the block whenever the activity drops below RESUMED.
    lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        startConsentListening()
    }
}
