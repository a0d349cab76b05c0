package com.torneren.android.feature_article_details.data.history

import com.torneren.android.feature_article_details.domain.ArticleViewedInfo

/** Between the table's rows and the app's view records; the duration is the time from start to end. */
class ArticleHistoryMapper {
    fun toEntity(info: ArticleViewedInfo) =
        ArticleViewedEntity(id = 0, coid = info.coid, startTs = info.viewStartTimestamp, endTs = info.viewEndTimestamp)

    fun toInfo(entity: ArticleViewedEntity) =
        ArticleViewedInfo(
            coid = entity.coid,
            viewDuration = entity.endTs - entity.startTs,
            viewStartTimestamp = entity.startTs,
            viewEndTimestamp = entity.endTs,
        )
}
