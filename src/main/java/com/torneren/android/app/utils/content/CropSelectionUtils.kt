package com.torneren.android.app.utils.content

import com.elnefen.magnumapi.network.model.content.Image

/** Picks which rendition of an image to load. */
object CropSelectionUtils {

    /**
     * The narrowest crop at least [width] wide, so the image is never scaled up; when every crop is
     * narrower, the widest. Crops without a URL are skipped; null when none is left.
     */
    fun getBestCrop(image: Image?, width: Int): Image.Crop? {
        val crops = image?.crops.orEmpty().filter { it.url != null }
        return crops.filter { it.width >= width }.minByOrNull { it.width } ?: crops.maxByOrNull { it.width }
    }
}
