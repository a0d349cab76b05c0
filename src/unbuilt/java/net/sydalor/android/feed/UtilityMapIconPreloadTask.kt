/*
 * Maps the config's categories to icon category types and passes the whole list to the view
 * model's icon store in one preCacheAllResources call.
 */
package net.sydalor.android.feed

import com.elnefen.magnumapi.network.model.config.ViciniConfig
import com.torneren.android.app.feed.FeedViewModel
import com.torneren.android.app.feed.views.utilitymap.mapper.MapIconCategoryMapper

/**
 * Pre-caches the map marker icons for the categories of [viciniConfig].
 */
class UtilityMapIconPreloadTask(
    private val viciniConfig: ViciniConfig,
    private val model: FeedViewModel
) {

    suspend operator fun invoke() {
        var categoryTypes = MapIconCategoryMapper().map(viciniConfig.categories)

        model.iconBitmapStore.preCacheAllResources(categoryTypes)
    }
}
