/*
 * A serializable Gson model holding one image URL, null when absent.
 */
package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ImageCommerceStub(@SerializedName("url") val url: String? = null) : Serializable
