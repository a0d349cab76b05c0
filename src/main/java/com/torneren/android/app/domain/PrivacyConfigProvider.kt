package com.torneren.android.app.domain

/** Takes the user's privacy strings to the ad SDK's configuration. */
interface PrivacyConfigProvider {
    fun setCCPAString(ccpaString: String)
    fun setGPPString(gppString: String)
}
