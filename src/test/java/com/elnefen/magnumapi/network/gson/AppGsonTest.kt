/*
 * Parses JSON with AppGson.CUSTOM into content, feed unit and ad config models, checking which
 * subtype each type key picks, which fields come from nested objects, and which inputs fail.
 */
package com.elnefen.magnumapi.network.gson

import com.elnefen.magnumapi.network.model.config.PublicaBU
import com.elnefen.magnumapi.network.model.config.convertToMrecSizes
import com.elnefen.magnumapi.network.model.content.Article
import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.Gallery
import com.elnefen.magnumapi.network.model.content.Graf
import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.type.ContentType
import com.elnefen.magnumapi.network.model.unit.CommerceUnit
import com.elnefen.magnumapi.network.model.unit.FeedUnit
import com.elnefen.magnumapi.network.model.unit.SectionUnit
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class AppGsonTest {
    private val gson = AppGson.CUSTOM

    @Test
    fun articleWithImageTopMediaAndGrafs() {
        val article = gson.fromJson(
            """{"type":"article","coid":42,"title":"Storm","show_ads":true,"meta":{"ad_tag":"news/local"},
               "top_media":{"type":"image","crops":[{"width":640,"url":"https://img/640.jpg"}]},
               "grafs":[{"type":"graf","text":"First"},{"type":"poll"}]}""",
            Content::class.java
        ) as Article
        assertEquals(42, article.coid)
        assertTrue(article.showAds)
        assertEquals("news/local", article.meta?.adTag)
        // The image is the top media object itself, not an equal copy, when top_media has type
        // image.
        assertSame(article.topMedia, article.image)
        assertEquals("https://img/640.jpg", article.image?.crops?.single()?.url)
        assertEquals("First", (article.grafs!![0] as Graf).text)
        assertTrue(article.embedded) // absent key keeps its default
        assertTrue(article.grafs!![1].let { it !is Graf && it.type == null }) // unknown type: plain content
    }

    @Test
    fun galleryTakesTheImageOfItsDetailTopMedia() {
        // The gallery's top_media is an article whose own top_media is an image; the gallery image
        // comes from that inner image, whose caption is lead.
        val gallery = gson.fromJson(
            """{"type":"gallery","slide_count":2,"images":[{"type":"image"},{"type":"image"}],
               "top_media":{"type":"article","top_media":{"type":"image","caption":"lead"}}}""",
            DetailContent::class.java
        ) as Gallery
        assertEquals(ContentType.gallery, gallery.type)
        assertEquals(2, gallery.images!!.count { it is Image })
        assertEquals("lead", gallery.image?.caption)
    }

    @Test
    fun feedUnitsBySectionAndType() {
        // Units are built by their type: commerce gives a CommerceUnit, while an unknown type such
        // as promo gives a plain unit with a null type.
        val section = gson.fromJson(
            """{"type":"section","title":"Shop","units":[{"type":"commerce","media":[{"url":"u","title":"t"}]},{"type":"promo"}]}""",
            FeedUnit::class.java
        ) as SectionUnit
        assertEquals("Shop", section.title)
        assertEquals("t", (section.units!![0] as CommerceUnit).media!!.single().title)
        assertNull(section.units!![1].type)
    }

    @Test
    fun adConfig() {
        val config = gson.fromJson(
            """{"androidphone_vmap":"https://ads/vmap","ad_bitrates":{"android_phone_max_bitrate":2000},"max_ad_duration":30}""",
            PublicaBU::class.java
        )
        assertEquals(2000, config.adBitrates?.androidPhoneMaxBitrate)
        // A bitrate key missing from ad_bitrates stays null.
        assertNull(config.adBitrates?.androidPhoneMinBitrate)
        // 300x250 gives 300 to 250, while 300x, which lacks a height, and 1x2x3, which has three
        // parts, are both dropped.
        assertEquals(listOf(300 to 250), listOf("300x250", "300x", "1x2x3").convertToMrecSizes())
    }

    /**
     * A DetailContent whose type is not a detail type, such as image, is refused.
     * JsonSyntaxException extends JsonParseException, so a syntax error would also pass this test.
     */
    @Test(expected = JsonParseException::class)
    fun detailContentOfAnotherTypeIsRejected() {
        gson.fromJson("""{"type":"image"}""", DetailContent::class.java)
    }

    /**
     * A string where coid needs a number fails as a syntax error.
     */
    @Test(expected = JsonSyntaxException::class)
    fun malformedJsonFails() {
        gson.fromJson("""{"type":"article","coid":"many"}""", Content::class.java)
    }
}
