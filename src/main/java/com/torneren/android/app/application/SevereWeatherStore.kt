/*
 * Stored severe-weather alert settings: the follow-me switch, the lightning-nearby and
 * storm-approaching switches with their latitude and longitude kept as strings, and a zip list
 * that may be null.
 */
package com.torneren.android.app.application

interface SevereWeatherStore {
    fun isFollowMeEnabled(): Boolean
    fun setFollowMeEnabled(enabled: Boolean)
    fun getSavedLightningNearbyLatitude(): String
    fun setSavedLightningNearbyLatitude(locationString: String)
    fun getSavedLightningNearbyLongitude(): String
    fun setSavedLightningNearbyLongitude(locationString: String)
    fun isLightningNearbyEnabled(): Boolean
    fun setLightningNearbyEnabled(enabled: Boolean)
    fun getSavedStormApproachingLatitude(): String
    fun setSavedStormApproachingLatitude(locationString: String)
    fun getSavedStormApproachingLongitude(): String
    fun setSavedStormApproachingLongitude(locationString: String)
    fun isStormApproachingEnabled(): Boolean
    fun setStormApproachingEnabled(enabled: Boolean)
    fun getSevereWeatherZips(): Array<String>?
    fun setSevereWeatherZips(value: Array<String>?)
}
