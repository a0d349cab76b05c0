package com.torneren.android.app.utils.content

import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.content.Video

/** Picks the rendition of a picture or a video that fits the width it is shown at. */
object CropSelectionUtils {

    fun getBestCrop(image: Image?, width: Int): Image.Crop? =
        best(image?.crops.orEmpty(), width, { it.width }, { it.url })

    fun getBestVideoCropForWidth(flavors: List<Video.Flavor>, width: Int): Video.Flavor? =
        best(flavors, width, { it.width }, { it.url })

    /**
     * The narrowest rendition at least [width] wide, so nothing is scaled up; when every one is narrower,
     * the widest. Renditions without a URL are skipped; null when none is left.
     */
    private fun <T> best(renditions: List<T>, width: Int, widthOf: (T) -> Int, urlOf: (T) -> String?): T? {
        val usable = renditions.filter { urlOf(it) != null }
        return usable.filter { widthOf(it) >= width }.minByOrNull(widthOf) ?: usable.maxByOrNull(widthOf)
    }
}
