/*
 * Gson-mapped author profile; each snake_case property is a deprecated alias with no backing field
 * that reads and writes the matching camelCase constructor property, so both names always see one
 * value.
 */
package com.elnefen.magnumapi.network.model.content

import com.google.gson.annotations.SerializedName

/**
 * A class for author of given article.
 *
 * @property name name of the author.
 * @property email email address of the author.
 */
data class Author
(
        @SerializedName("name") var name : String? = null,
        @SerializedName("email") var email : String? = null,
        @SerializedName("title") var title: String? = null,
        @SerializedName("img") var img : Image? = null,
        @SerializedName("twitter_username") var twitterUsername : String? = null,
        @SerializedName("facebook_username") var facebookUsername : String? = null,
        @SerializedName("facebook_uid") var facebookUid : String? = null,
        @SerializedName("gplus_uid") var gplusUid : String? = null,
        @SerializedName("bio") var bio: String? = null
) : Content() {

    // Being declared in the body, these aliases take no part in the data class's equals, hashCode,
    // toString or copy, which use only the nine constructor properties.
    @Deprecated("Use twitterUsername instead", ReplaceWith("twitterUsername"))
    var twitter_username: String?
        get() = twitterUsername
        set(value) {
            twitterUsername = value
        }

    @Deprecated("Use facebookUsername instead", ReplaceWith("facebookUsername"))
    var facebook_username: String?
        get() = facebookUsername
        set(value) {
            facebookUsername = value
        }

    @Deprecated("Use facebookUid instead", ReplaceWith("facebookUid"))
    var facebook_uid: String?
        get() = facebookUid
        set(value) {
            facebookUid = value
        }

    @Deprecated("Use gplusUid instead", ReplaceWith("gplusUid"))
    var gplus_uid: String?
        get() = gplusUid
        set(value) {
            // As with the other aliases, assigning here updates gplusUid itself, so equality and
            // copy() reflect the new value.
            gplusUid = value
        }
}
