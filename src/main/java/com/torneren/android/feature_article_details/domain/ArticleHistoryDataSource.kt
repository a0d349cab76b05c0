package com.torneren.android.feature_article_details.domain

/** Where the recorded article views are kept. */
interface ArticleHistoryDataSource {
    fun addArticleViewed(info: ArticleViewedInfo)

    /** All recorded views, the most recently ended first. */
    fun getArticlesViewed(): List<ArticleViewedInfo>
}
