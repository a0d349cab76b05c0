package com.pubmatic.openwrap

/**
 * Stand-in for PubMatic OpenWrap's POWConfiguration (the ad SDK's privacy settings), which is not served:
 * it keeps the privacy strings handed to it, for the ad requests this build does not make.
 */
class POWConfiguration {
    private var ccpaString: String? = null
    private var gppString: String? = null

    fun setCCPAString(ccpaString: String) {
        this.ccpaString = ccpaString
    }

    fun setGPPString(gppString: String) {
        this.gppString = gppString
    }

    fun getCCPAString(): String? = ccpaString

    fun getGPPString(): String? = gppString
}
