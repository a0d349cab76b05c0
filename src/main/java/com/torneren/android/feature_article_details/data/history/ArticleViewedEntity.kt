package com.torneren.android.feature_article_details.data.history

/** One row of article_history_table; [id] is assigned by the database on insert. */
data class ArticleViewedEntity(
    val id: Int,
    val coid: Int,
    val startTs: Long,
    val endTs: Long,
)
