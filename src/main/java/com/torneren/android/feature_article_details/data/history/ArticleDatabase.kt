package com.torneren.android.feature_article_details.data.history

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The app's database of article views, one table of views (article_history_table). */
class ArticleDatabase private constructor(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, VERSION) {

    private val dao: ArticleHistoryDAO by lazy { ArticleHistoryDAO_Impl(this) }

    fun articleHistoryDAO(): ArticleHistoryDAO = dao

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE IF NOT EXISTS article_history_table " +
                "(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, coid INTEGER NOT NULL, " +
                "start_ts INTEGER NOT NULL, end_ts INTEGER NOT NULL)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    companion object {
        private const val DATABASE_NAME = "article_database"
        private const val VERSION = 1

        fun createNewInstance(context: Context): ArticleDatabase = ArticleDatabase(context.applicationContext)
    }
}
