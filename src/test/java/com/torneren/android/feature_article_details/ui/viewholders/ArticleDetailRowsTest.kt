/*
 * Each test builds a row holder through its create factory with a FrameLayout parent, binds one
 * model, and checks the resulting views. The rows covered are a paragraph with a link, a media
 * teaser that opens the in-app browser, and an embedded player's fullscreen handling. One more
 * test renders list-tag HTML through replaceBrokenHtmlListTags and HtmlListTagHandler.
 */
package com.torneren.android.feature_article_details.ui.viewholders

import android.app.Application
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.BulletSpan
import android.text.style.URLSpan
import android.view.View
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.torneren.android.app.browser.InternalBrowserActivity
import com.torneren.android.app.utils.kotlinextensions.HtmlListTagHandler
import com.torneren.android.app.utils.kotlinextensions.replaceBrokenHtmlListTags
import com.torneren.android.feature_article_details.R
import com.torneren.android.feature_article_details.domain.model.ArticleEmbeddedMedia
import com.torneren.android.feature_article_details.domain.model.ArticleParagraph
import com.torneren.android.feature_article_details.ui.customview.ExcoWebView
import com.torneren.android.feature_article_details.ui.historyDebug.ArticleHistoryTestActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The article detail rows, each hosted by one of the app's activities. */
@RunWith(RobolectricTestRunner::class)
class ArticleDetailRowsTest {
    /**
     * A new activity is built for each test instance.
     */
    private val activity = Robolectric.buildActivity(ArticleHistoryTestActivity::class.java).setup().get()
    /**
     * The parent is never attached to the activity; it only serves as the parent passed to the
     * create factories.
     */
    private val parent = FrameLayout(activity)

    @Test
    fun paragraphWithLinkBindsAsClickableText() {
        val holder = GrafViewHolder.create(parent, activity)
        // Text plus a URL makes the whole text one URLSpan pointing at that URL.
        holder.setupView(ArticleParagraph("Read the forecast", "https://news.test/forecast"))

        val tv = holder.itemView.findViewById<TextView>(R.id.grafTv)
        assertEquals(View.VISIBLE, tv.visibility)
        assertEquals("Read the forecast", tv.text.toString())
        val links = (tv.text as Spanned).getSpans(0, tv.text.length, URLSpan::class.java)
        assertEquals(listOf("https://news.test/forecast"), links.map { it.url })
        // Without LinkMovementMethod the span would be drawn but would not respond to taps.
        assertTrue(tv.movementMethod is LinkMovementMethod)

        // No text and no link: the row is hidden.
        holder.setupView(ArticleParagraph(" ", null))
        // Text made only of a space counts as empty, so the row is hidden.
        assertEquals(View.GONE, tv.visibility)
    }

    @Test
    fun mediaTeaserShowsItsTitleAndOpensTheInAppBrowser() {
        val holder = EmbeddedMediaViewHolder.create(parent, activity)
        val url = "https://news.test/gallery/storm"
        // The GALLERY type puts "Photos: " before the title.
        holder.setup(ArticleEmbeddedMedia(url, "Storm damage", null, ArticleEmbeddedMedia.EmbeddedMediaType.GALLERY))

        assertEquals("Photos: Storm damage", holder.itemView.findViewById<TextView>(R.id.embeddedMediaTextTv).text.toString())
        holder.itemView.performClick()

        // The click starts the activity, and the shadow application records the intent as the next
        // started activity.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(InternalBrowserActivity::class.java.name, intent.component?.className)
        // Launching the browser with that intent checks that the URL travels with it: its WebView
        // last loads the teaser URL.
        val browser = Robolectric.buildActivity(InternalBrowserActivity::class.java, intent).setup().get()
        assertEquals(url, shadowOf(browser.webView).lastLoadedUrl)
    }

    @Test
    fun listTagsRenderAsNumberedAndBulletedLines() {
        // The input mixes an uppercase OL and a ul that has an attribute. Both go through
        // replaceBrokenHtmlListTags before parsing.
        val html = Html.fromHtml(
            replaceBrokenHtmlListTags("Steps:<OL><li>Charge</li><li>Shelter</li></OL><ul class='x'><li>Water</li></ul>"),
            Html.FROM_HTML_MODE_LEGACY, null, HtmlListTagHandler()
        )
        // Ordered items get "1. " and "2. " prefixes. The unordered item gets no text prefix.
        assertEquals("Steps:\n1. Charge\n2. Shelter\nWater", html.toString().trim())
        val bullets = html.getSpans(0, html.length, BulletSpan::class.java)
        // Only the unordered item carries a BulletSpan; the numbered lines have none.
        assertEquals(listOf("Water"), bullets.map { html.substring(html.getSpanStart(it), html.getSpanEnd(it)).trim() })
    }

    @Test
    fun embeddedPlayerRowReportsFullscreenToItsListener() {
        val holder = ExcoViewHolder.create(parent, activity)
        val webView = holder.itemView.findViewById<ExcoWebView>(R.id.excoWebView)
        val playerView = View(activity)
        var hidden = 0
        val callback = WebChromeClient.CustomViewCallback { hidden++ }

        // Showing the custom view adds the player to the window's decor view and hides the web
        // view.
        webView.webChromeClient!!.onShowCustomView(playerView, callback)
        assertSame(activity.window.decorView, playerView.parent)
        assertEquals(View.GONE, webView.visibility)

        // Hiding removes the player, shows the web view again and calls the callback once.
        webView.webChromeClient!!.onHideCustomView()
        assertNull(playerView.parent)
        assertEquals(View.VISIBLE, webView.visibility)
        assertEquals(1, hidden)
    }
}
