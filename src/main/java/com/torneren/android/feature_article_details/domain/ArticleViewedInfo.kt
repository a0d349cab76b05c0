package com.torneren.android.feature_article_details.domain

/** One recorded view of an article: its coid, how long it was on screen and when (epoch milliseconds). */
data class ArticleViewedInfo(
    val coid: Int,
    val viewDuration: Long,
    val viewStartTimestamp: Long,
    val viewEndTimestamp: Long,
)
