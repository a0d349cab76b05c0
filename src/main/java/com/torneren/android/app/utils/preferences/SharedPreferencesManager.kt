package com.torneren.android.app.utils.preferences

import android.content.Context
import android.content.SharedPreferences
import com.elnefen.android.hub.LOG_TAG

class SharedPreferencesManager(private val context: Context) {
    /**
     * Provides SharedPreferences instance with proper error handling
     */
    fun provideSharedPreferences(): SharedPreferences {
        // On failure, values come from the separate "default_prefs" file, so anything saved under
        // "com.torneren.android" is not visible there.
        try {
            return context.getSharedPreferences("com.torneren.android", Context.MODE_PRIVATE)
        } catch (e: Exception) {
            println("$LOG_TAG E: Failed to provide SharedPreferences")
            e.printStackTrace()
            // Fallback to default shared preferences in case of error
            return context.getSharedPreferences(
                "default_prefs",
                Context.MODE_PRIVATE
            )
        }
    }
}
