package com.elnefen.magnumapi.network.model.type

/** The "type" of a content item; AppGson picks the model class by it. */
enum class ContentType {
    article,
    gallery,
    image,
    graf,
    html,
    author,
    video,
    livevideo
}
