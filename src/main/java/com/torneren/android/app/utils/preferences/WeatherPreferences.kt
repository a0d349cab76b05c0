/*
 * Gathers the zip, weather-icon and severe-weather settings behind three store interfaces in one
 * class over a single BasePreferencesStorage. Its keys and defaults match those in ZipPreferences,
 * WeatherIconPreferences and SevereWeatherPreferences, so over the same storage each of these
 * classes reads what the others wrote. Every member is a one-key read or write with no caching, so
 * only the storage holds shared state.
 */
package com.torneren.android.app.utils.preferences

import com.torneren.android.app.R
import com.torneren.android.app.application.SevereWeatherStore
import com.torneren.android.app.utils.IZipStore
import com.torneren.android.app.utils.WeatherIconResourceStore

class WeatherPreferences(private val storage: BasePreferencesStorage)
: WeatherIconResourceStore, SevereWeatherStore, IZipStore {
    override fun getDefaultZipString(): String = storage.getString("PREFS_DEFAULT_ZIPCODE", "")
    override fun setDefaultZipString(zip: String) = storage.saveString("PREFS_DEFAULT_ZIPCODE", zip)

    /**
     * Stored as opaque text; nothing here checks its format, and an unset value reads as an empty
     * string.
     */
    override fun getZipQueries(): String = storage.getString("PREFS_ZIP_QUERIES", "")
    override fun setZipQueries(queriesJson: String) = storage.saveString("PREFS_ZIP_QUERIES", queriesJson)

    override fun getWeatherIconResId(): Int = storage.getInt("PREFS_WEATHER_ICON", R.drawable.bg_weather_clear)
    /**
     * Unlike WeatherIconPreferences, this setter has no try/catch, so a failure in saveInt reaches
     * the caller.
     */
    override fun setWeatherIconResId(iconId: Int) = storage.saveInt("PREFS_WEATHER_ICON", iconId)

    /**
     * The location zip and the manually entered zip use separate keys, so saving one leaves the
     * other untouched; both read as empty when unset.
     */
    override fun getUserLocationZip(): String = storage.getString("PREFS_USER_LOCATION_ZIPCODE", "")
    override fun setUserLocationZip(value: String) = storage.saveString("PREFS_USER_LOCATION_ZIPCODE", value)

    override fun getUserManuallyInputtedZipString(): String = storage.getString("PREFS_USER_MANUALLY_INPUTTED_ZIPCODE", "")
    override fun setUserManuallyInputtedZipString(zip: String) = storage.saveString("PREFS_USER_MANUALLY_INPUTTED_ZIPCODE", zip)

    override fun isFollowMeEnabled(): Boolean = storage.getBoolean("follow_me_weather_enabled", false)
    override fun setFollowMeEnabled(enabled: Boolean) = storage.saveBoolean("follow_me_weather_enabled", enabled)

    /**
     * Each latitude and longitude pair is saved through two separate calls, so a read between the
     * two writes can pair a new latitude with an old longitude.
     */
    override fun getSavedLightningNearbyLatitude(): String = storage.getString("lightning_nearby_latitude", "0.0")
    override fun setSavedLightningNearbyLatitude(locationString: String) = storage.saveString("lightning_nearby_latitude", locationString)

    override fun getSavedLightningNearbyLongitude(): String = storage.getString("lightning_nearby_longitude", "0.0")
    override fun setSavedLightningNearbyLongitude(locationString: String) = storage.saveString("lightning_nearby_longitude", locationString)

    override fun isLightningNearbyEnabled(): Boolean = storage.getBoolean("lightning_nearby_enabled", false)
    override fun setLightningNearbyEnabled(enabled: Boolean) = storage.saveBoolean("lightning_nearby_enabled", enabled)

    override fun getSavedStormApproachingLatitude(): String = storage.getString("storm_approaching_latitude", "0.0")
    override fun setSavedStormApproachingLatitude(locationString: String) = storage.saveString("storm_approaching_latitude", locationString)

    override fun getSavedStormApproachingLongitude(): String = storage.getString("storm_approaching_longitude", "0.0")
    override fun setSavedStormApproachingLongitude(locationString: String) = storage.saveString("storm_approaching_longitude", locationString)

    override fun isStormApproachingEnabled(): Boolean = storage.getBoolean("storm_approaching_enabled", false)
    override fun setStormApproachingEnabled(enabled: Boolean) = storage.saveBoolean("storm_approaching_enabled", enabled)

    override fun getSevereWeatherZips(): Array<String>? {
        // Empty stored text gives null; any other text, including one ending in a comma, comes
        // back as its comma-separated parts.
        val zips = storage.getString("severe_weather_zips", "").split(",")
        return if (zips.size > 1 || (zips.size == 1 && zips[0].isNotEmpty())) zips.toTypedArray() else null
    }

    override fun setSevereWeatherZips(value: Array<String>?) {
        // Null and empty arrays are both saved as "", so they read back as null.
        storage.saveString("severe_weather_zips", value?.joinToString(",") ?: "")
    }
}
