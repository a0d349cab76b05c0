/*
 * Reads and writes the zip-related settings as plain strings in BasePreferencesStorage, one key
 * per value with an empty-string default, so an empty result means unset or cleared.
 */
package com.torneren.android.app.utils.preferences

import com.torneren.android.app.utils.IZipStore

/**
 * Implementation of IZipStore that handles zip code-related preferences
 */
class ZipPreferences(private val storage : BasePreferencesStorage) : IZipStore {
    override fun getDefaultZipString(): String {
        return storage.getString("PREFS_DEFAULT_ZIPCODE", "")
    }
    
    override fun setDefaultZipString(zip: String) {
        storage.saveString("PREFS_DEFAULT_ZIPCODE", zip)
    }
    
    override fun getUserLocationZip(): String {
        return storage.getString("PREFS_USER_LOCATION_ZIPCODE", "")
    }
    
    override fun setUserLocationZip(value: String) {
        storage.saveString("PREFS_USER_LOCATION_ZIPCODE", value)
    }
    
    override fun getUserManuallyInputtedZipString(): String {
        return storage.getString("PREFS_USER_MANUALLY_INPUTTED_ZIPCODE", "")
    }
    
    override fun setUserManuallyInputtedZipString(zip: String) {
        storage.saveString("PREFS_USER_MANUALLY_INPUTTED_ZIPCODE", zip)
    }
    
    /**
     * Kept as raw text; this class neither parses nor checks what is stored.
     */
    override fun getZipQueries(): String {
        return storage.getString("PREFS_ZIP_QUERIES", "")
    }
    
    override fun setZipQueries(queriesJson: String) {
        storage.saveString("PREFS_ZIP_QUERIES", queriesJson)
    }
    
    /**
     * Reads the same key as the follow-me flag in SevereWeatherPreferences and WeatherPreferences;
     * this class offers no setter, so it reflects whatever another writer saved to that key.
     */
    override fun isFollowMeEnabled(): Boolean {
        return storage.getBoolean("follow_me_weather_enabled", false)
    }
}
