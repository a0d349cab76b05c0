/*
 * Passes CCPA and GPP privacy strings from the domain PrivacyConfigProvider interface into the
 * OpenWrap POWConfiguration, one setter for each string.
 */
package com.torneren.android.app.consent.adapters

import com.torneren.android.app.domain.PrivacyConfigProvider
import com.pubmatic.openwrap.POWConfiguration

class PrivacyConfigProviderImpl(
    private val powConfiguration: POWConfiguration
) : PrivacyConfigProvider {
    /**
     * Forwards the string unchanged, with no validation or storage here.
     */
    override fun setCCPAString(ccpaString: String) {
        powConfiguration.setCCPAString(ccpaString)
    }

    override fun setGPPString(gppString: String) {
        powConfiguration.setGPPString(gppString)
    }
}
