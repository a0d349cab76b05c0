/*
 * Runs one feed load on the view model. It first shows the optional loading layout and dialog,
 * then calls the feed loader, and sends a Success or Failure result back to the model's matching
 * callback.
 */
package net.sydalor.android.feed

import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.torneren.android.app.feed.FeedViewModel
import torneren.android.feature_common.R

/**
 * Loads the feed for [zip] and hands the result to [model].
 * Optionally shows the loading layout and the loading dialog first.
 */
class FeedViewModelLoadTask(
    private val showLoadingLayout: Boolean,
    private val model: FeedViewModel,
    private val showLoadingDialog: Boolean,
    private val zip: String?
) {

    suspend operator fun invoke() {
        if (showLoadingLayout) {
            model.viewStateHelper.showLoadingFeed()
        }

        if (showLoadingDialog) {
            model.viewStateHelper.showDialog(
                R.string.loc_dialog_getting_data_message
            )
        }

        // The zip key is added only when zip is non-null, so a null zip sends an empty map. For
        // example, zip "12345" gives {zip=12345}.
        val arguments = hashMapOf<String, String>()
        zip?.let { arguments["zip"] = it }
        // Only Success and Failure results reach the model, and each one goes to its own callback.
        when (val feedResult = model.feedLoader.loadFeed(arguments)) {
            is Success -> {
                model.onLoadedFeed(feedResult.data)
            }
            is Failure -> {
                model.onFeedFailedToLoad(feedResult.error)
            }
        }
    }
}
