package com.torneren.android.app.utils

interface IZipStore {
    fun getDefaultZipString(): String
    fun setDefaultZipString(zip: String)
    fun getUserLocationZip(): String
    fun setUserLocationZip(value: String)
    fun getUserManuallyInputtedZipString(): String
    fun setUserManuallyInputtedZipString(zip: String)
    fun getZipQueries(): String
    fun setZipQueries(queriesJson: String)
    fun isFollowMeEnabled(): Boolean
}
