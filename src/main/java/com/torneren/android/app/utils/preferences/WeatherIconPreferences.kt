/*
 * Persists the drawable resource ID of the weather icon under one key, falling back to the
 * clear-weather background when nothing was saved.
 */
package com.torneren.android.app.utils.preferences

import com.elnefen.android.hub.LOG_TAG
import com.torneren.android.app.R
import com.torneren.android.app.utils.WeatherIconResourceStore

class WeatherIconPreferences(private val storage: BasePreferencesStorage)
: WeatherIconResourceStore {
    override fun getWeatherIconResId(): Int = storage.getInt("PREFS_WEATHER_ICON", R.drawable.bg_weather_clear)
    
    override fun setWeatherIconResId(iconId: Int) {
        // A failing save is logged and dropped here instead of being thrown to the caller.
        try {
            storage.saveInt("PREFS_WEATHER_ICON", iconId)
        } catch (e: Exception) {
            println("$LOG_TAG E: Failed to save weather icon resource ID")
            e.printStackTrace()
        }
    }
}
