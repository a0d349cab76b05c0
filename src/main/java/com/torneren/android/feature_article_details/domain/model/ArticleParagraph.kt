package com.torneren.android.feature_article_details.domain.model

/** A paragraph of an article; with [textHref] the whole text links there. */
data class ArticleParagraph(
    val text: String,
    val textHref: String? = null,
)
