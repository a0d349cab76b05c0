package com.torneren.android.app.application

import com.elnefen.magnumapi.network.gson.AppGson
import com.elnefen.magnumapi.network.model.config.AppConfig
import com.google.gson.JsonParseException
import com.torneren.android.app.data.ApiModeStore
import com.torneren.android.app.data.fetchContent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.io.IOException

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
        apiModeStore.fetchContent("/config")?.let { AppGson.CUSTOM.fromJson(it, AppConfig::class.java) }
    } catch (e: IOException) {
        Timber.tag("AppConfigLoader").w(e, "config: %s unreachable", domain)
        null
    } catch (e: JsonParseException) {
        Timber.tag("AppConfigLoader").w(e, "config: unreadable from %s", domain)
        null
    }
}
