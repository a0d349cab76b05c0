package net.sydalor.android.feed

import com.elnefen.android.hub.waitUntilIsFalse
import com.torneren.android.app.feed.FeedViewModel

/**
 * Waits until the current zip update is done (at most 10 seconds), then reloads the feed for the active zip.
 */
class DelayedZipRefreshTask(private val model: FeedViewModel) {

    suspend operator fun invoke() {

        // After 10000 ms the feed reloads even if the zip update is still pending.
        waitUntilIsFalse(10000) { model.locationManager.shouldWaitForCurrentZipUpdate }
        model.loadFeed(
            model.locationManager.activeZip
        )
    }
}
