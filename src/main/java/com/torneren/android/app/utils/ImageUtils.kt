package com.torneren.android.app.utils

import android.graphics.BitmapFactory
import android.widget.ImageView
import com.elnefen.magnumapi.network.model.content.support.ImageStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.URL

/** Loads images from their URLs into image views. */
object ImageUtils {
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Clears [view], then loads [image]'s URL into it in the background, cropped to fill the view when
     * [centerCrop], else fitted inside it. A blank URL leaves the view empty, as does a failed load. A view
     * given another image before the load ends keeps that one.
     */
    fun setImage(view: ImageView, image: ImageStub, centerCrop: Boolean) {
        val url = image.url.orEmpty()
        view.scaleType = if (centerCrop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
        view.setImageDrawable(null)
        view.tag = url
        if (url.isBlank()) return
        scope.launch {
            val bitmap = runCatching { URL(url).openStream().use(BitmapFactory::decodeStream) }.getOrNull() ?: return@launch
            withContext(Dispatchers.Main) { if (view.tag == url) view.setImageBitmap(bitmap) }
        }
    }
}
