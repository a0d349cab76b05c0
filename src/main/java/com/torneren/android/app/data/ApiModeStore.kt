/*
 * Stores the API mode and the feature domain that content requests go to.
 */
package com.torneren.android.app.data

interface ApiModeStore {
    fun setFeatureDomain(domain: String)
    fun getFeatureDomain(): String
    fun getApiMode(): String
    fun setApiMode(mode: String)
    fun isBuildConfigured(): Boolean
}
