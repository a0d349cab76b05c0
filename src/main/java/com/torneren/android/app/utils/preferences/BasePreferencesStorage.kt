package com.torneren.android.app.utils.preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/** Key-value storage the preferences classes keep their values in. */
interface BasePreferencesStorage {
    fun saveString(key: String, value: String)
    fun getString(key: String, defaultValue: String): String
    fun saveInt(key: String, value: Int)
    fun getInt(key: String, defaultValue: Int): Int
    fun saveBoolean(key: String, value: Boolean)
    fun getBoolean(key: String, defaultValue: Boolean): Boolean
    fun saveStringSet(key: String, value: Set<String>)
    fun getStringSet(key: String, defaultValue: Set<String>): Set<String>
    fun remove(key: String)
}

/** MODE_PRIVATE gives the app's own preferences file, MODE_MULTI_PROCESS the default preferences. */
@Suppress("DEPRECATION")
fun Context.sharedPreferencesFor(mode: Int): SharedPreferences =
    if (mode == Context.MODE_MULTI_PROCESS) PreferenceManager.getDefaultSharedPreferences(this)
    else getSharedPreferences("${packageName}_app_preferences", mode)
