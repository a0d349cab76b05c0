/*
 * Bridges the domain ComscoreConsent interface to ComscoreWrapper, forwarding the persistent-label
 * update straight through without keeping any state of its own.
 */
package com.torneren.android.app.consent.adapters

import com.torneren.android.app.ads_analytics.ComscoreWrapper
import com.torneren.android.app.domain.ComscoreConsent

class ComscoreConsentImpl(
    private val comscoreWrapper: ComscoreWrapper
) : ComscoreConsent {
    override fun updatePersistentLabels() {
        comscoreWrapper.updatePersistentLabels()
    }
}
