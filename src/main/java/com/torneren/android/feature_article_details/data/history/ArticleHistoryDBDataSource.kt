package com.torneren.android.feature_article_details.data.history

import com.torneren.android.feature_article_details.domain.ArticleHistoryDataSource
import com.torneren.android.feature_article_details.domain.ArticleViewedInfo

/** The article view history kept in [ArticleDatabase]. Blocking: call off the main thread. */
class ArticleHistoryDBDataSource(
    private val dao: ArticleHistoryDAO,
    private val mapper: ArticleHistoryMapper,
) : ArticleHistoryDataSource {
    override fun addArticleViewed(info: ArticleViewedInfo) = dao.insert(mapper.toEntity(info))

    override fun getArticlesViewed(): List<ArticleViewedInfo> = dao.getAll().map(mapper::toInfo)
}
