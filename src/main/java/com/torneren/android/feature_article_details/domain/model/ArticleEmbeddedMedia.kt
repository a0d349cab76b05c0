package com.torneren.android.feature_article_details.domain.model

import com.elnefen.magnumapi.network.model.content.Image

/** A gallery or video embedded in an article, shown as a teaser that opens [url]. */
data class ArticleEmbeddedMedia(
    val url: String?,
    val title: String,
    val image: Image?,
    val type: EmbeddedMediaType,
) {
    enum class EmbeddedMediaType { GALLERY, VIDEO }
}
