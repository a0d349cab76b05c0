/*
 * Content holding one paragraph's text, which defaults to an empty string.
 */
package com.elnefen.magnumapi.network.model.content

data class Graf(var text: String? = "") : Content()
