/*
 * Loads the weather and the feed for one argument map and pairs the two results. The weather call
 * runs first. A successful weather result is stored in the background, and it is added to search
 * history only when the feed also succeeds. When feedLoaderUrl is null, no call is made and a
 * Failure is returned at once.
 */
package net.sydalor.android.feed

import com.elnefen.magnumapi.network.ApiResult
import com.elnefen.magnumapi.network.Failure
import com.elnefen.magnumapi.network.Success
import com.elnefen.magnumapi.network.exception.ApiException
import com.elnefen.magnumapi.network.mapContents
import com.torneren.android.app.feed.FeedAndWeatherData
import com.torneren.android.app.feed.FeedLoaderImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Loads the weather for the zip found in [args] together with the feed data and combines both results.
 * The [CoroutineScope] passed to [invoke] is used to store the loaded location in another coroutine.
 */

class FeedWeatherLoadTask(
    private val feedLoaderImpl: FeedLoaderImpl,
    private val args: Map<String, String>
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope): ApiResult<*> {
        return feedLoaderImpl.feedLoaderUrl?.let { feedLoader ->

            val (locationId, bodyArguments) = feedLoaderImpl.separateZipFromOtherArguments(args)

            val fullWeather = feedLoaderImpl.weatherDataGetter.full(locationId).mapContents {
                it.toSdkData()
            }

            if (fullWeather is Success) {
                // The store runs on the background dispatcher in the caller's scope. The feed
                // request does not wait for it, and invoke never waits for it to finish.
                coroutineScope.launch(feedLoaderImpl.dispatchers.bg) {
                    feedLoaderImpl.storeLocationOnSdkSettings(fullWeather)
                }
            }

            feedLoaderImpl.retrieveFeedData(feedLoader, bodyArguments)
                .also { result ->
                    if (result is Success && fullWeather is Success) {
                        feedLoaderImpl.putLocationInSearchHistory(fullWeather.data)
                    }
                }.mapContents {
                    // The weather result is wrapped as is, so a successful feed result can still
                    // carry a failed weather result.
                    FeedAndWeatherData(fullWeather, it)
                }

        } ?: Failure(ApiException("feedLoader is null"))

    }

}
