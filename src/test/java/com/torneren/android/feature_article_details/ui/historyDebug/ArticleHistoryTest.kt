/*
 * Tests fetch ArticleHistoryDataSource and ArticlesViewedRepository from Koin's GlobalContext,
 * store viewed articles through them, and check the results on the debug history screen and in the
 * database. ArticleViewedInfo is given a coid, 0, a start and an end. The value stored as 0 reads
 * back as end minus start: (8, 0, 100, 2000) returns 1900. Rows come back ordered by end time,
 * latest first, not in insertion order.
 */
package com.torneren.android.feature_article_details.ui.historyDebug

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.torneren.android.feature_article_details.R
import com.torneren.android.feature_article_details.data.history.ArticleDatabase
import com.torneren.android.feature_article_details.domain.ArticleHistoryDataSource
import com.torneren.android.feature_article_details.domain.ArticleViewedInfo
import com.torneren.android.feature_article_details.domain.ArticlesViewedRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ArticleHistoryTest {
    /**
     * The getter reads GlobalContext on each access, so it uses the Koin instance the app started.
     */
    private val koin get() = GlobalContext.get()

    @Test
    fun historyScreenListsTheViewsStoredThroughTheDataSource() {
        val dataSource = koin.get<ArticleHistoryDataSource>()
        // The durations are 4000 ms for 101 and 1500 ms for 202.
        dataSource.addArticleViewed(ArticleViewedInfo(101, 0, 1_000_000L, 1_004_000L))
        dataSource.addArticleViewed(ArticleViewedInfo(202, 0, 2_000_000L, 2_001_500L))

        val activity = Robolectric.buildActivity(ArticleHistoryTestActivity::class.java).setup().get()
        val desc = activity.findViewById<TextView>(R.id.articleHistoryDesc)
        // The list loads off the main thread, so the test polls for up to 5 seconds. It sleeps and
        // then idles the main looper so posted UI updates run.
        val deadline = System.currentTimeMillis() + 5_000
        while (desc.text.toString() != "Showing 2 items" && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Showing 2 items", desc.text.toString())

        val recycler = activity.findViewById<RecyclerView>(R.id.articleHistoryRecycler)
        // Both rows are laid out, so the RecyclerView has two children.
        assertEquals(2, recycler.childCount)
        // The view that ended last comes first; its duration is the time from start to end.
        val first = recycler.getChildAt(0)
        assertEquals("COID: 202", first.findViewById<TextView>(R.id.coidTV).text.toString())
        // 2_001_500 minus 2_000_000 gives 1500.
        assertEquals("Duration: 1500 ms", first.findViewById<TextView>(R.id.durationTV).text.toString())
        assertEquals("COID: 101", recycler.getChildAt(1).findViewById<TextView>(R.id.coidTV).text.toString())
    }

    @Test
    fun viewsAreKeptInTheDatabaseAndReadBackNewestFirst() {
        val repository = koin.get<ArticlesViewedRepository>()
        repository.addArticleViewed(ArticleViewedInfo(7, 0, 500L, 900L))
        repository.addArticleViewed(ArticleViewedInfo(8, 0, 100L, 2_000L))
        // A repeated coid is stored as a separate row, not merged with the earlier one.
        repository.addArticleViewed(ArticleViewedInfo(7, 0, 1_000L, 1_250L))

        // Durations are 2000 − 100 = 1900, 1250 − 1000 = 250 and 900 − 500 = 400. Ends of 2000,
        // 1250 and 900 give the order.
        val expected = listOf(
            ArticleViewedInfo(8, 1_900L, 100L, 2_000L),
            ArticleViewedInfo(7, 250L, 1_000L, 1_250L),
            ArticleViewedInfo(7, 400L, 500L, 900L),
        )
        assertEquals(expected, repository.getArticlesViewed())

        // A second connection to the same database file sees the same rows.
        val reopened = ArticleDatabase.createNewInstance(ApplicationProvider.getApplicationContext())
        try {
            // The DAO's getAll returns rows in the same order as the repository, 8 then both 7s.
            // The connection is closed in finally so it does not stay open into later tests.
            assertEquals(listOf(8, 7, 7), reopened.articleHistoryDAO().getAll().map { it.coid })
        } finally {
            reopened.close()
        }
    }
}
