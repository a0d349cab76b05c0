/*
 * Describes an alert kind parsed from JSON by Gson, and decides whether two alerts count as the
 * same. isSameAlert first requires both items to pass isValidAlert, then compares type, and only
 * standard alerts also compare attribute. The deprecated snake_case accessors read and write the
 * camelCase fields.
 */
package com.elnefen.magnumapi.network.model.config

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

data class AlertsStandardItem(
    @SerializedName("name") var name: String? = null,
    @SerializedName("attribute") var attribute: String? = null,
    @SerializedName("type") var type: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("faqs_coid") var faqsCoid: Int = 0,
    @SerializedName("auto_join") var autoJoin: Boolean = false,
) {

    @Deprecated("Use autoJoin instead", ReplaceWith("autoJoin"))
    var auto_join
        get() = autoJoin
        set(value) {
            autoJoin = value
        }


    @Deprecated("Use faqsCoid instead", ReplaceWith("faqsCoid"))
    var faqs_coid
        get() = faqsCoid
        set(value) {
            faqsCoid = value
        }


    /**
     * Valid when type is one of the four constants; a standard alert also needs a non-empty
     * attribute, so type "standard" with attribute "" is invalid.
     */
    val isValidAlert: Boolean
        get() {
            return when {
                TYPE_STANDARD != type && TYPE_WEATHER != type && TYPE_LIGHTNING != type && TYPE_PRECIPITATION != type ->
                    //invalid alert type
                    return false
                TYPE_STANDARD == type && attribute.isNullOrEmpty() ->
                    //missing alert standard attribute
                    return false
                else ->
                    return true
            }
        }

    companion object {

        const val TYPE_STANDARD = "standard"
        const val TYPE_WEATHER = "weather"
        const val TYPE_LIGHTNING = "lightning"
        const val TYPE_PRECIPITATION = "precipitation"

        /**
         * The same instance, or two nulls, gives true; a single null or any invalid item gives
         * false; two weather items match whatever their attributes.
         */
        @JvmStatic
        fun isSameAlert(i1: AlertsStandardItem?, i2: AlertsStandardItem?): Boolean {
            when {
                i1 === i2 -> return true
                i1 == null -> return false
                i2 == null -> return false
                !i1.isValidAlert || !i2.isValidAlert -> return false
                i1.type != i2.type -> return false
                // Standard alerts match only on equal attribute, so standard/a against standard/b
                // gives false.
                TYPE_STANDARD == i1.type -> return i1.attribute == i2.attribute
                TYPE_WEATHER == i1.type -> return true
                TYPE_LIGHTNING == i1.type -> return true
                TYPE_PRECIPITATION == i1.type -> return true
                else -> return false
            }
        }
    }

}
