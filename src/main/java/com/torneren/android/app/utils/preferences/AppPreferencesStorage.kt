/*
 * Implements the typed key-value storage over two SharedPreferences instances, each obtained
 * lazily through sharedPreferencesFor, one with MODE_PRIVATE and one with MODE_MULTI_PROCESS.
 * Every BasePreferencesStorage method reads and writes the private instance; the multi-process one
 * is reached only through the default-preference helpers and getPreferences(true). Writes use
 * commit, so they block until the value is stored and report whether it succeeded.
 */
package com.torneren.android.app.utils.preferences

import android.content.Context
import android.content.SharedPreferences
import com.torneren.android.app.utils.kotlinextensions.LOG_TAG
import net.sydalor.android.ads.ValueSaveException
import timber.log.Timber

class AppPreferencesStorage(private val context: Context) : BasePreferencesStorage {
    /**
     * Created on first access and reused afterwards, so building this class does not touch the
     * context.
     */
    private val appSharedPreferencesLazy by lazy {
        context.sharedPreferencesFor(Context.MODE_PRIVATE)
    }
    private val defaultSharedPreferencesLazy by lazy {
        context.sharedPreferencesFor(Context.MODE_MULTI_PROCESS)
    }

    fun getDefaultSharedPreferences(): SharedPreferences {
        return defaultSharedPreferencesLazy
    }

    fun getAppSharedPreferences(): SharedPreferences {
        return appSharedPreferencesLazy
    }

    override fun saveString(key: String, value: String) {
        // A false result from commit is only logged with the key and value, not thrown, so callers
        // cannot see the failure.
        val isSaved = getAppSharedPreferences().edit().putString(key, value).commit()
        if (!isSaved) logSaveFailure(key, value)
    }

    override fun getString(key: String, defaultValue: String): String =
        getAppSharedPreferences().getString(key, defaultValue) ?: defaultValue

    override fun saveInt(key: String, value: Int) {
        val isSaved = getAppSharedPreferences().edit().putInt(key, value).commit()
        if (!isSaved) logSaveFailure(key, value.toString())
    }

    override fun getInt(key: String, defaultValue: Int): Int =
        getAppSharedPreferences().getInt(key, defaultValue)

    override fun saveBoolean(key: String, value: Boolean) {
        val isSaved = getAppSharedPreferences().edit().putBoolean(key, value).commit()
        if (!isSaved) logSaveFailure(key, value.toString())
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        getAppSharedPreferences().getBoolean(key, defaultValue)

    override fun saveStringSet(key: String, value: Set<String>) {
        val isSaved = getAppSharedPreferences().edit().putStringSet(key, value).commit()
        if (!isSaved) logSaveFailure(key, value.toString())
    }

    override fun getStringSet(key: String, defaultValue: Set<String>): Set<String> =
        getAppSharedPreferences().getStringSet(key, defaultValue) ?: defaultValue

    override fun remove(key: String) {
        // The commit result is ignored here, so a failed removal is not logged.
        getAppSharedPreferences().edit().remove(key).commit()
    }

    fun getDefaultPreferenceString(key: String, defaultValue: String): String =
        getDefaultSharedPreferences().getString(key, defaultValue) ?: defaultValue

    fun getPreferences(isDefault: Boolean = false): SharedPreferences {
        return if (isDefault) {
            getDefaultSharedPreferences()
        } else {
            getAppSharedPreferences()
        }
    }

    fun saveDefaultPreferenceString(key: String, value: String?) {
        // Skips the write when the stored value already equals the new one, so saving null for an
        // absent key commits nothing.
        val oldValue = getDefaultSharedPreferences().getString(key, null)
        if (oldValue == value) return
        val editor = getDefaultSharedPreferences().edit()
        // Null or blank removes the key, so a later getDefaultPreferenceString returns its default
        // instead of a blank string.
        if (value.isNullOrBlank()) {
            editor.remove(key)
        } else {
            editor.putString(key, value)
        }
        editor.commit()
    }

    private fun logSaveFailure(key: String, value: String) {
        val errorMsg = "key: $key - value: $value"
        Timber.tag(LOG_TAG).e(ValueSaveException("Error saving value to the Shared Preferences."), errorMsg)
    }
}
