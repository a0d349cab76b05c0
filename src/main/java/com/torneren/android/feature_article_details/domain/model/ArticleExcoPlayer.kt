package com.torneren.android.feature_article_details.domain.model

/** The embedded video player's place in an article; it carries no data of its own. */
object ArticleExcoPlayer
