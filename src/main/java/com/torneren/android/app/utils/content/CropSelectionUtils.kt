package com.torneren.android.app.utils.content

import com.elnefen.magnumapi.network.model.content.Video

/** Picks the rendition of a picture or a video that fits the width it is shown at. */
object CropSelectionUtils {
    /** The narrowest flavor at least [width] wide, else the widest one; flavors without a URL do not count. */
    fun getBestVideoCropForWidth(flavors: List<Video.Flavor>, width: Int): Video.Flavor? {
        val playable = flavors.filter { it.url != null }
        return playable.filter { it.width >= width }.minByOrNull { it.width } ?: playable.maxByOrNull { it.width }
    }
}
