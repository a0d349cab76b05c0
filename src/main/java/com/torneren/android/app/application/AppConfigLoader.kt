package com.torneren.android.app.application

import com.elnefen.magnumapi.network.gson.AppGson
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.google.gson.JsonParseException
import com.torneren.android.app.data.ApiModeStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Loads the app's configuration from the content server that the feature-domain setting names
 * (GET <domain>/config), once per domain. Nothing is loaded while the setting is blank, and a failed
 * load is tried again on the next read.
 */
class AppConfigLoader(private val apiModeStore: ApiModeStore) {
    private var loadedDomain: String? = null
    private var appConfig: AppConfig? = null

    @Synchronized
    fun getAppConfig(): AppConfig? {
        val domain = apiModeStore.getFeatureDomain()
        if (domain.isBlank()) return null
        if (domain != loadedDomain) {
            // The request runs off the calling (main) thread, which waits for it.
            appConfig = runBlocking(Dispatchers.IO) { load(domain) }
            loadedDomain = domain.takeIf { appConfig != null }
        }
        return appConfig
    }

    private fun load(domain: String): AppConfig? = try {
        val connection = URL(domain.trimEnd('/') + "/config").openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                connection.inputStream.bufferedReader().use { AppGson.CUSTOM.fromJson(it, AppConfig::class.java) }
            } else {
                Timber.tag("AppConfigLoader").w("config: HTTP %d from %s", connection.responseCode, domain)
                null
            }
        } finally {
            connection.disconnect()
        }
    } catch (e: IOException) {
        Timber.tag("AppConfigLoader").w(e, "config: %s unreachable", domain)
        null
    } catch (e: JsonParseException) {
        Timber.tag("AppConfigLoader").w(e, "config: unreadable from %s", domain)
        null
    }

    private companion object {
        const val TIMEOUT_MS = 10_000
    }
}
