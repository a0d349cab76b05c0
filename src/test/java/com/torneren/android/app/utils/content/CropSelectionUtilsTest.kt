package com.torneren.android.app.utils.content

import com.elnefen.magnumapi.network.model.content.Image
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class CropSelectionUtilsTest {
    private val image = Image(
        listOf(
            Image.Crop(1200, 675, "https://img.test/1200.jpg"),
            Image.Crop(320, 180, "https://img.test/320.jpg"),
            Image.Crop(800, 450, null),
            Image.Crop(640, 360, "https://img.test/640.jpg"),
        )
    )

    @Test
    fun picksTheNarrowestCropWideEnoughElseTheWidest() {
        assertEquals("https://img.test/640.jpg", CropSelectionUtils.getBestCrop(image, 500)?.url)
        assertEquals("https://img.test/640.jpg", CropSelectionUtils.getBestCrop(image, 640)?.url)
        // The 800 crop has no URL, so 700 needs the 1200 one.
        assertEquals("https://img.test/1200.jpg", CropSelectionUtils.getBestCrop(image, 700)?.url)
        assertEquals("https://img.test/1200.jpg", CropSelectionUtils.getBestCrop(image, 2000)?.url)
    }

    @Test
    fun noImageOrNoUsableCropGivesNone() {
        assertNull(CropSelectionUtils.getBestCrop(null, 500))
        assertNull(CropSelectionUtils.getBestCrop(Image(listOf(Image.Crop(800, 450, null))), 500))
        assertNull(CropSelectionUtils.getBestCrop(Image(null), 500))
    }
}
