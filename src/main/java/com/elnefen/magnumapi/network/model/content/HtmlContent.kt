/*
 * Content carrying a code string and a title, both null by default.
 */
package com.elnefen.magnumapi.network.model.content

data class HtmlContent(
    val code: String? = null,
    val title: String? = null
) : Content()
