/*
 * Builds one shared Gson that turns content and feed-unit JSON into their model classes. Each
 * custom deserializer reads the object's "type" through the enum's own Gson mapping and looks up
 * the class in a type-to-class table. It then hands the whole object back to the context for that
 * class, and a missing or unlisted type falls back to a private plain subclass.
 */
package com.elnefen.magnumapi.network.gson

import com.elnefen.magnumapi.network.model.content.Article
import com.elnefen.magnumapi.network.model.content.Author
import com.elnefen.magnumapi.network.model.content.Content
import com.elnefen.magnumapi.network.model.content.DetailContent
import com.elnefen.magnumapi.network.model.content.Gallery
import com.elnefen.magnumapi.network.model.content.Graf
import com.elnefen.magnumapi.network.model.content.HtmlContent
import com.elnefen.magnumapi.network.model.content.Image
import com.elnefen.magnumapi.network.model.content.LiveVideo
import com.elnefen.magnumapi.network.model.content.Video
import com.elnefen.magnumapi.network.model.type.ContentType
import com.elnefen.magnumapi.network.model.type.UnitType
import com.elnefen.magnumapi.network.model.type.WeatherIconType
import com.elnefen.magnumapi.network.model.unit.CommerceUnit
import com.elnefen.magnumapi.network.model.unit.FeedUnit
import com.elnefen.magnumapi.network.model.unit.HurricaneThreatMeterUnit
import com.elnefen.magnumapi.network.model.unit.SectionUnit
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException

/**
 * The app's Gson. Content and feed units are polymorphic: the "type" field picks the model class.
 * Content of another type stays a plain Content, a feed unit of another type a plain FeedUnit; a
 * detail item must be of a detail type. An unrecognized weather icon name reads as unknown.
 */
object AppGson {
    /**
     * Every ContentType constant has an entry, so for Content the plain fallback is taken only
     * when "type" is absent or reads as null, which is how Gson reads an unknown enum name.
     */
    private val contentClasses = mapOf(
        ContentType.article to Article::class.java,
        ContentType.gallery to Gallery::class.java,
        ContentType.image to Image::class.java,
        ContentType.graf to Graf::class.java,
        ContentType.html to HtmlContent::class.java,
        ContentType.author to Author::class.java,
        ContentType.video to Video::class.java,
        ContentType.livevideo to LiveVideo::class.java
    )
    /**
     * Every UnitType constant has an entry, so a plain FeedUnit results only from a missing or
     * unrecognized type.
     */
    private val unitClasses = mapOf(
        UnitType.commerce to CommerceUnit::class.java,
        UnitType.hurricane_threat_meter to HurricaneThreatMeterUnit::class.java,
        UnitType.section to SectionUnit::class.java
    )

    /**
     * The element must be a JSON object, or asJsonObject throws IllegalStateException; a missing
     * "type" gives null, which no table key matches.
     */
    private fun <T> typeOf(json: JsonElement, context: JsonDeserializationContext, enumClass: Class<T>): T? =
        json.asJsonObject.get("type")?.let { context.deserialize<T>(it, enumClass) }

    /**
     * Adapters match their exact registered class only, so deserializing a subclass such as
     * Article uses Gson's reflective adapter and does not recurse here.
     */
    @JvmField
    val CUSTOM: Gson = GsonBuilder()
        .registerTypeAdapter(Content::class.java, JsonDeserializer { json, _, context ->
            context.deserialize<Content>(json, contentClasses[typeOf(json, context, ContentType::class.java)] ?: PlainContent::class.java)
        })
        .registerTypeAdapter(DetailContent::class.java, JsonDeserializer { json, _, context ->
            val type = typeOf(json, context, ContentType::class.java)
            // Only table classes that extend DetailContent are accepted: "video" gives Video and
            // is kept, while "image" maps to Image, a plain Content, and throws, as does a missing
            // type.
            val cls = contentClasses[type]?.takeIf { DetailContent::class.java.isAssignableFrom(it) }
                ?: throw JsonParseException("not a detail content type: $type")
            context.deserialize<DetailContent>(json, cls)
        })
        .registerTypeAdapter(FeedUnit::class.java, JsonDeserializer { json, _, context ->
            context.deserialize<FeedUnit>(json, unitClasses[typeOf(json, context, UnitType::class.java)] ?: PlainFeedUnit::class.java)
        })
        .registerTypeAdapter(WeatherIconType::class.java, JsonDeserializer { json, _, _ -> WeatherIconType.getIconType(json.asString) })
        .create()

    // Subclasses with the base fields, so that the reflective adapter is used and not the polymorphic one.
    private class PlainContent : Content()
    private class PlainFeedUnit : FeedUnit()
}
