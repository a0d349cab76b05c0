package com.torneren.android.app.consent

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.torneren.android.app.ccpa.CCPARepository
import com.torneren.android.app.domain.ComscoreConsent
import com.torneren.android.app.domain.PrivacyConfigProvider

/** Hands the privacy values KetchManager saves on to the ad SDK's configuration and to comScore. */
class ConsentEventManager(
    private val ketchManager: KetchManager,
    private val ccpaRepository: CCPARepository,
    private val privacyConfigProvider: PrivacyConfigProvider,
    private val comscoreConsent: ComscoreConsent,
) {
    /** Listens while the owner (the main activity) exists; returns when it is destroyed. */
    suspend fun startListeningToKetchEvents(owner: LifecycleOwner) {
        owner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            ketchManager.events.collect { event ->
                if (event == KetchEvent.ConsentValuesUpdated) {
                    privacyConfigProvider.setCCPAString(ccpaRepository.getCCPAUSPrivacyString())
                    privacyConfigProvider.setGPPString(ccpaRepository.getIABGppHDRGppString())
                    comscoreConsent.updatePersistentLabels()
                }
            }
        }
    }
}
