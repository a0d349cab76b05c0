/*
 * Stores an API mode and a feature domain under fixed keys in the shared storage; the mode
 * defaults to "prod" and the domain to empty. initializeWithBuildConfig copies the build
 * environment name into the mode when that name is non-blank and valid.
 */
package com.torneren.android.app.utils.preferences

import com.torneren.android.app.data.ApiModeStore
import com.torneren.android.app.utils.isValidMagnumEnv

class ApiModePreferences(private val storage: BasePreferencesStorage) : ApiModeStore {

    override fun setFeatureDomain(domain: String) = storage.saveString("url", domain)
    
    override fun getFeatureDomain(): String = storage.getString("url", "")

    override fun getApiMode(): String = storage.getString("api_mode", "prod")

    override fun setApiMode(mode: String) = storage.saveString("api_mode", mode)

    /**
     * True only when the name is non-blank and valid and the stored mode equals it; setting any
     * other mode makes this false.
     */
    override fun isBuildConfigured(): Boolean =
        buildConfigMagnumEnv.isNotBlank() && buildConfigMagnumEnv.isValidMagnumEnv && getApiMode() == buildConfigMagnumEnv

    fun initializeWithBuildConfig() {
        if (buildConfigMagnumEnv.isNotBlank() && buildConfigMagnumEnv.isValidMagnumEnv) {
            setApiMode(buildConfigMagnumEnv)
        }
    }

    val buildConfigMagnumEnv: String get() = ""
}
