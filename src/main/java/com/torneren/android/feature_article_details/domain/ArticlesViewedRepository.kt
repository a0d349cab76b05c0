package com.torneren.android.feature_article_details.domain

/** The app's access to the article view history. */
class ArticlesViewedRepository(private val dataSource: ArticleHistoryDataSource) {
    fun addArticleViewed(info: ArticleViewedInfo) = dataSource.addArticleViewed(info)

    fun getArticlesViewed(): List<ArticleViewedInfo> = dataSource.getArticlesViewed()
}
