/*
 * Parses content JSON with the app's Gson into DetailContent objects and checks the Playlist the
 * mapper builds from them: the URL each track plays, its titles and ids, whether it is live, and
 * the preroll ad tag. The preroll tag depends on the item's show_ads flag and on the sale opt-out
 * held by CCPARepository, so one test changes that value and later sets it to 0 again.
 */
package com.torneren.android.app.videoplayer

import com.elnefen.magnumapi.network.gson.AppGson
import com.elnefen.magnumapi.network.model.content.Article
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.torneren.android.app.ccpa.CCPARepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailContentMapperTest {
    private val koin get() = GlobalContext.get()
    private val mapper get() = koin.get<DetailContentMapper>()

    /**
     * One test casts the result to Article, so the parser yields the subtype named by the type
     * field.
     */
    private fun content(json: String): DetailContent = AppGson.CUSTOM.fromJson(json, DetailContent::class.java)

    /**
     * The four flavors are out of order: widths 1280, 320 and 640, plus a 960 entry with no URL.
     * The choice therefore cannot rely on list order.
     */
    private val flavors = """[{"width":1280,"url":"https://v/1280.mp4"},{"width":320,"url":"https://v/320.mp4"},
        {"width":640,"url":"https://v/640.mp4"},{"width":960}]"""

    /**
     * showAds goes straight into the JSON, so passing false drops the preroll.
     */
    private fun video(showAds: Boolean = true) = content(
        """{"type":"video","coid":7,"uuid":"u7","title":"Flood","dek":"Water rises","show_ads":$showAds,
           "meta":{"ad_tag":"news/video"},"flavors":$flavors}"""
    )

    private fun live(showAds: Boolean = true) = content(
        """{"type":"livevideo","coid":9,"title":"Live","pub_date":"2024-01-01T10:00:00Z","show_ads":$showAds,
           "meta":{"ad_tag":"live/stream"},"stream":"https://live/master.m3u8"}"""
    )

    @Test
    fun articleWithVideoPlaysItsVideoWithTheArticlesTopMediaAdTag() {
        val article = content(
            """{"type":"article","title":"Storm","top_media_metadata":{"ad_tag":"news/article-video"},
               "top_media":{"type":"video","coid":7,"uuid":"u7","title":"Flood","dek":"Water rises","show_ads":true,
                            "meta":{"ad_tag":"other"},"flavors":$flavors}}"""
        ) as Article
        // For an article, the track comes from top_media but the preroll tag comes from
        // top_media_metadata, not from the video's own meta tag.
        val playlist = mapper.map(article, viewWidth = 600)
        val track = playlist.videoTracks.single()
        assertEquals("https://v/640.mp4", track.url) // the narrowest flavor as wide as the view
        assertEquals("Flood", track.contentTitle)
        assertEquals("Water rises", track.contentDek)
        assertFalse(track.isLive)
        assertEquals(7, track.id)
        assertEquals("u7", track.uuid)
        // The track holds the very top-media object, checked by identity.
        assertSame(article.topMedia, track.data)
        assertEquals("news/article-video", playlist.prerollTag)
    }

    @Test
    fun flavorFitsTheViewWidth() {
        // A view 2000 wide has no flavor that reaches it, so 1280 is picked; with no width given,
        // 320 is picked.
        assertEquals("https://v/1280.mp4", mapper.map(video(), viewWidth = 2000).videoTracks.single().url) // none wide enough: the widest
        assertEquals("https://v/320.mp4", mapper.map(video()).videoTracks.single().url) // no width: the narrowest
    }

    @Test
    fun videoWithPlaylistPlaysEachClipThatHasAUrl() {
        val video = content(
            """{"type":"video","coid":8,"title":"Week in weather","show_ads":true,"meta":{"ad_tag":"news/video"},
               "flavors":$flavors,
               "playlist":[{"url":"https://v/a.mp4","title":"Monday"},{"title":"no url"},{"url":"https://v/b.mp4"}]}"""
        )
        val playlist = mapper.map(video, viewWidth = 600)
        // The clip without a URL is dropped, and the last clip has no title, so it takes the
        // video's title.
        assertEquals(listOf("https://v/a.mp4", "https://v/b.mp4"), playlist.videoTracks.map { it.url })
        assertEquals(listOf("Monday", "Week in weather"), playlist.videoTracks.map { it.contentTitle })
        // Every clip shares the video's id and the video object itself as its data.
        assertTrue(playlist.videoTracks.all { it.id == 8 && it.data === video && !it.isLive })
        assertEquals("news/video", playlist.prerollTag)
    }

    @Test
    fun liveItemPlaysItsStreamLiveWithoutADate() {
        // No viewWidth is given, since a live item plays its stream regardless of width.
        val playlist = mapper.map(live())
        val track = playlist.videoTracks.single()
        assertEquals("https://live/master.m3u8", track.url)
        assertTrue(track.isLive)
        // The item has a pub_date, yet the live track's date is null.
        assertNull(track.date)
        assertEquals("Live", track.contentTitle)
        assertEquals("live/stream", playlist.prerollTag)
    }

    @Test
    fun prerollOnlyWhenAdsAreAllowedAndTheSaleOptOutPermits() {
        assertNull(mapper.map(video(showAds = false)).prerollTag)
        assertNull(mapper.map(live(showAds = false)).prerollTag)
        // Opting out of the sale drops the preroll even when show_ads is true, but the tracks are
        // unaffected.
        koin.get<CCPARepository>().saveUserHasOptOutSale(1)
        assertNull(mapper.map(video()).prerollTag)
        assertNull(mapper.map(live()).prerollTag)
        assertEquals(1, mapper.map(live()).videoTracks.size) // the content still plays
        // Setting the flag back to 0 brings back the preroll for the last assertion.
        koin.get<CCPARepository>().saveUserHasOptOutSale(0)
        assertEquals("news/video", mapper.map(video()).prerollTag)
    }

    @Test
    fun nothingPlayableGivesAnEmptyPlaylist() {
        // Compared with assertEquals, so this check depends on Playlist comparing by value.
        val empty = Playlist(emptyList(), null)
        // None of these has anything to play: a flavor without a URL, a live item without a
        // stream, an unsupported type, and an article whose top media is an image. The tag is null
        // in each case even with show_ads true.
        assertEquals(empty, mapper.map(content("""{"type":"video","show_ads":true,"meta":{"ad_tag":"t"},"flavors":[{"width":640}]}""")))
        assertEquals(empty, mapper.map(content("""{"type":"livevideo","show_ads":true,"meta":{"ad_tag":"t"}}""")))
        assertEquals(empty, mapper.map(content("""{"type":"gallery","show_ads":true,"meta":{"ad_tag":"t"}}""")))
        assertEquals(empty, mapper.map(content("""{"type":"article","top_media":{"type":"image"}}""")))
    }
}
