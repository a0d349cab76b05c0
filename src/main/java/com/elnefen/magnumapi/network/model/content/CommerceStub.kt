package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * A class representing magazine object commerce model.
 */
data class CommerceStub(
        @SerializedName("title") val title : String? = null,
        @SerializedName("media") val media : List<CommerceMediaStub>? = null
) : Serializable
