/*
 * Stores severe-weather alert settings in the given BasePreferencesStorage: a follow-me flag, and
 * an on/off flag with a saved latitude and longitude for each of the lightning-nearby and
 * storm-approaching alerts, plus a comma-joined zip list. Each getter and setter reads or writes
 * one key with a fixed default, so the storage alone holds the state and no call order is needed.
 */
package com.torneren.android.app.utils.preferences

import com.torneren.android.app.application.SevereWeatherStore

class SevereWeatherPreferences(private val storage: BasePreferencesStorage)
    : SevereWeatherStore {
    override fun isFollowMeEnabled(): Boolean = storage.getBoolean("follow_me_weather_enabled", false)
    override fun setFollowMeEnabled(enabled: Boolean) = storage.saveBoolean("follow_me_weather_enabled", enabled)

    /**
     * Coordinates are kept as text with a "0.0" default, so callers must parse them and cannot
     * tell an unsaved value from a saved 0.0.
     */
    override fun getSavedLightningNearbyLatitude(): String = storage.getString("lightning_nearby_latitude", "0.0")
    override fun setSavedLightningNearbyLatitude(locationString: String) {
        storage.saveString("lightning_nearby_latitude", locationString)
    }

    override fun getSavedLightningNearbyLongitude(): String = storage.getString("lightning_nearby_longitude", "0.0")
    override fun setSavedLightningNearbyLongitude(locationString: String) {
        storage.saveString("lightning_nearby_longitude", locationString)
    }

    override fun isLightningNearbyEnabled(): Boolean = storage.getBoolean("lightning_nearby_enabled", false)
    override fun setLightningNearbyEnabled(enabled: Boolean) = storage.saveBoolean("lightning_nearby_enabled", enabled)

    override fun getSavedStormApproachingLatitude(): String = storage.getString("storm_approaching_latitude", "0.0")
    override fun setSavedStormApproachingLatitude(locationString: String) {
        storage.saveString("storm_approaching_latitude", locationString)
    }

    override fun getSavedStormApproachingLongitude(): String = storage.getString("storm_approaching_longitude", "0.0")
    override fun setSavedStormApproachingLongitude(locationString: String) {
        storage.saveString("storm_approaching_longitude", locationString)
    }

    override fun isStormApproachingEnabled(): Boolean = storage.getBoolean(
        "storm_approaching_enabled", false)
    override fun setStormApproachingEnabled(enabled: Boolean) =
        storage.saveBoolean("storm_approaching_enabled", enabled)

    override fun getSevereWeatherZips(): Array<String>? {
        val zips = storage.getString("severe_weather_zips", "").split(",")
        // A split always returns at least one element, so null comes back only when the stored
        // text is empty; "12345,67890" gives two entries, while "12345," keeps a trailing empty
        // entry.
        return if (zips.size > 1 || (zips.size == 1 && zips[0].isNotEmpty())) zips.toTypedArray() else null
    }

    override fun setSevereWeatherZips(value: Array<String>?) {
        // Null and an empty array both save "", which the getter then reads back as null.
        storage.saveString("severe_weather_zips", value?.joinToString(",") ?: "")
    }
}
