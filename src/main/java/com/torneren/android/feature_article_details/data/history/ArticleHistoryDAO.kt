package com.torneren.android.feature_article_details.data.history

import android.content.ContentValues

/** Reads and writes the rows of article_history_table. */
interface ArticleHistoryDAO {
    fun insert(entity: ArticleViewedEntity)

    /** All rows, newest first by end_ts. */
    fun getAll(): List<ArticleViewedEntity>
}

class ArticleHistoryDAO_Impl(private val database: ArticleDatabase) : ArticleHistoryDAO {

    override fun insert(entity: ArticleViewedEntity) {
        val values = ContentValues().apply {
            put("coid", entity.coid)
            put("start_ts", entity.startTs)
            put("end_ts", entity.endTs)
        }
        database.writableDatabase.insertOrThrow("article_history_table", null, values)
    }

    override fun getAll(): List<ArticleViewedEntity> =
        database.readableDatabase.rawQuery("SELECT * FROM article_history_table ORDER BY end_ts DESC", null).use { cursor ->
            val id = cursor.getColumnIndexOrThrow("id")
            val coid = cursor.getColumnIndexOrThrow("coid")
            val startTs = cursor.getColumnIndexOrThrow("start_ts")
            val endTs = cursor.getColumnIndexOrThrow("end_ts")
            val rows = ArrayList<ArticleViewedEntity>()
            while (cursor.moveToNext()) {
                rows.add(ArticleViewedEntity(cursor.getLong(id).toInt(), cursor.getLong(coid).toInt(), cursor.getLong(startTs), cursor.getLong(endTs)))
            }
            rows
        }
}
