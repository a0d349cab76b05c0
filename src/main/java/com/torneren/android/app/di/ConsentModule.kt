/*
 * Koin definitions that wire the consent SDK manager and the adapters that ConsentEventManager
 * uses to hand saved privacy strings on to the ad configuration and comScore.
 */
package com.torneren.android.app.di

import com.pubmatic.openwrap.POWConfiguration
import com.torneren.android.app.R
import com.torneren.android.app.ads_analytics.ComscoreWrapper
import com.torneren.android.app.ccpa.CCPARepository
import com.torneren.android.app.consent.ConsentEventManager
import com.torneren.android.app.consent.KetchManager
import com.torneren.android.app.consent.adapters.ComscoreConsentImpl
import com.torneren.android.app.consent.adapters.PrivacyConfigProviderImpl
import com.torneren.android.app.domain.ComscoreConsent
import com.torneren.android.app.domain.PrivacyConfigProvider
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/** Privacy consent: the saved choices, the consent SDK's manager, and where the choices are handed on. */
val consentModule = module {
    single { CCPARepository(get()) }
    // The station code comes from the api_station string resource; KetchConstants maps station
    // codes to the SDK's property codes.
    single { KetchManager(stationCode = androidContext().getString(R.string.api_station), ccpaRepository = get(), dispatchers = get()) }
    single { ComscoreWrapper(get()) }
    factory<ComscoreConsent> { ComscoreConsentImpl(get()) }
    single { POWConfiguration() }
    factory<PrivacyConfigProvider> { PrivacyConfigProviderImpl(get()) }
    // ConsentEventManager is a single, so the factory-built PrivacyConfigProvider and
    // ComscoreConsent it receives are created once, when it is first resolved.
    single { ConsentEventManager(get(), get(), get(), get()) }
}
