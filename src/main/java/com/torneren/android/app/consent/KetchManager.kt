/*
 * Wraps the Ketch consent SDK for one station. initializeKetchInstance builds and loads an SDK
 * instance with a single callback object, and that object logs each SDK callback and forwards it
 * to the entries in listeners. On consent and GPP callbacks it copies the SDK's saved IAB GPP
 * strings into CCPARepository. On consent it also derives a sale opt-out flag and a CCPA string
 * from one purpose value. Changes other code reacts to are published as KetchEvent values on
 * events, emitted from coroutines in this object's own IO-backed scope.
 */
package com.torneren.android.app.consent

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.google.gson.Gson
import com.elnefen.android.hub.LOG_TAG
import com.torneren.android.app.ccpa.CCPARepository
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.ketch.android.Ketch
import com.ketch.android.KetchSdk
import com.ketch.android.data.Consent
import com.ketch.android.data.HideExperienceStatus
import com.ketch.android.data.KetchConfig
import com.ketch.android.data.WillShowExperienceType
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Acts as its own CoroutineScope so that callbacks, which return synchronously, can launch the
 * suspending emits on events; stationCode only selects the property code at initialization.
 */
class KetchManager(
    private val stationCode: String,
    private val logLevel: Ketch.LogLevel = Ketch.LogLevel.DEBUG,
    private val ccpaRepository: CCPARepository,
    dispatchers: CoroutineDispatcherProvider
) : CoroutineScope {
    /**
     * Null until initializeKetchInstance runs, and reset to null at the start of each
     * initialization; every call through it is null-safe, so calls made before then do nothing.
     */
    private var ketch: Ketch? = null
    /**
     * Receives each SDK callback after this class has done its own handling for it;
     * initializeKetchInstance empties it.
     */
    private val listeners = mutableSetOf<Ketch.Listener>()

    /**
     * GPP string recorded at the last change check; it starts null, so the first non-null stored
     * string counts as a change.
     */
    private var lastGppString: String? = null
    /**
     * Last derived sale opt-out flag; null until the first consent callback.
     */
    private var optedOutOfSale: Boolean? = null
    /**
     * Created with no replay and no buffer, so emit suspends until current collectors take the
     * event, and with no collectors the event is dropped; subscribers must already be collecting
     * when a callback fires.
     */
    private val mutableEvents = MutableSharedFlow<KetchEvent>()
    val events: SharedFlow<KetchEvent> = mutableEvents.asSharedFlow()

    /**
     * SupervisorJob keeps one failed launch from cancelling the scope and the launches after it;
     * every emit runs on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + dispatchers.io

    /**
     * The single listener handed to the SDK; each override logs and then fans out to listeners.
     */
    private val ketchListener: Ketch.Listener = object : Ketch.Listener {
        override fun onConfigUpdated(config: KetchConfig?) {
            println("KetchManager D: onConfigUpdated: config = ${Gson().toJson(config)}")
            listeners.forEach { it.onConfigUpdated(config) }
        }

        // Order matters here: GPP strings are copied into the repository first, then the opt-out
        // flag and CCPA string, and only then are listeners told.
        override fun onConsentUpdated(consent: Consent) {
            println("KetchManager D: onConsentUpdated: consent = ${Gson().toJson(consent)}")

            // Update the CCPA significant consent values
            updateKetchConsent()

            // Update opt-out status based on consent
            optedOutOfSale = consent.purposes?.get("us_opt_out_of_sale_targeted_advertising") == false
            // optedOutOfSale is true only when the purpose is present and explicitly false; a
            // missing map or key gives null, which is not false, so purposes = null yields false
            // above and 0 here.
            val userHasOptedOutOfSale = if (optedOutOfSale == true) 1 else 0

            // Save the opt-out status to repository
            ccpaRepository.saveUserHasOptOutSale(userHasOptedOutOfSale)

            // Update CCPA string based on opt-out status
            val ccpaToUpdate = if (userHasOptedOutOfSale == 1) "1YYY" else "1YNY"
            // Saved right after the opt-out flag, so both stored values come from the same consent
            // callback.
            ccpaRepository.saveCCPAUSPrivacyString(ccpaToUpdate)
            println("$LOG_TAG D: Updated CCPA string to $ccpaToUpdate based on opt-out status")

            listeners.forEach { it.onConsentUpdated(consent) }
        }

        override fun onDismiss(status: HideExperienceStatus) {
            println("KetchManager D: onDismiss: status = ${status.name}")
            listeners.forEach { it.onDismiss(status) }
            // Only statuses other than WillNotShow emit WebViewDismissed; the emit is launched
            // because it can suspend until collectors receive it, and a callback cannot suspend.
            if (status != HideExperienceStatus.WillNotShow) {
                launch {
                    try {
                        println("KetchManager D: Attempting to emit WebViewDismissed event")
                        mutableEvents.emit(KetchEvent.WebViewDismissed)
                        println("KetchManager D: Successfully emitted WebViewDismissed event")
                    } catch (e: Exception) {
                        println("KetchManager E: Failed to emit WebViewDismissed event")
                        e.printStackTrace()
                    }
                }
            }
        }

        override fun onEnvironmentUpdated(environment: String?) {
            println("KetchManager D: onEnvironmentUpdated: environment = $environment")
            listeners.forEach { it.onEnvironmentUpdated(environment) }
        }

        override fun onError(errMsg: String?) {
            println("KetchManager E: onError: errMsg = $errMsg")
            listeners.forEach { it.onError(errMsg) }
        }

        override fun onGPPUpdated(values: Map<String, Any?>) {
            println("KetchManager D: onGPPUpdated: $values")
            // Update the CCPA significant consent values here too
            updateKetchConsent()
            // Runs after updateKetchConsent has saved the new GPP string, so the coroutine it
            // launches compares against the value just stored.
            notifyConsentValuesUpdated()
            listeners.forEach { it.onGPPUpdated(values) }
        }

        override fun onHasShownExperience() {
            println("KetchManager D: onHasShownExperience")
            listeners.forEach { it.onHasShownExperience() }
        }

        override fun onIdentitiesUpdated(identities: String?) {
            println("KetchManager D: onIdentitiesUpdated: identities = $identities")
            listeners.forEach { it.onIdentitiesUpdated(identities) }
        }

        override fun onJurisdictionUpdated(jurisdiction: String?) {
            println("KetchManager D: onJurisdictionUpdated: jurisdiction = $jurisdiction")
            listeners.forEach { it.onJurisdictionUpdated(jurisdiction) }
        }

        override fun onRegionInfoUpdated(regionInfo: String?) {
            println("KetchManager D: onRegionInfoUpdated: regionInfo = $regionInfo")
            listeners.forEach { it.onRegionInfoUpdated(regionInfo) }
        }

        override fun onShow() {
            println("KetchManager D: onShow")
            listeners.forEach { it.onShow() }
        }

        override fun onTCFUpdated(values: Map<String, Any?>) {
            println("KetchManager D: onTCFUpdated: $values")
            listeners.forEach { it.onTCFUpdated(values) }
        }

        override fun onUSPrivacyUpdated(values: Map<String, Any?>) {
            println("KetchManager D: onUSPrivacyUpdated: $values")
            listeners.forEach { it.onUSPrivacyUpdated(values) }
        }

        override fun onWillShowExperience(type: WillShowExperienceType) {
            println("KetchManager D: onWillShowExperience: type = ${type.name}")
            listeners.forEach { it.onWillShowExperience(type) }
        }
    }

    // Emits ConsentValuesUpdated only when the stored GPP string has changed
    private fun notifyConsentValuesUpdated() {
        launch {
            try {
                val currentGppString = ccpaRepository.getIABGppHDRGppString()
                // Repeated GPP callbacks that store the same string emit only once; a change from
                // a string back to null also counts as a change.
                if (currentGppString != lastGppString) {
                    println("KetchManager D: GPP string changed from '$lastGppString' to '$currentGppString'")
                    println("KetchManager D: Emitting ConsentValuesUpdated event to trigger OpenWrap GPP update")
                    // Recorded before the emit, so if the emit throws, the string still counts as
                    // seen and the same value will not trigger another attempt.
                    lastGppString = currentGppString
                    mutableEvents.emit(KetchEvent.ConsentValuesUpdated)
                }
            } catch (e: Exception) {
                println("KetchManager E: Failed to emit ConsentValuesUpdated event")
                e.printStackTrace()
            }
        }
    }

    /**
     * Each call discards the previous instance reference and all listeners before it creates and
     * loads a new SDK instance.
     */
    fun initializeKetchInstance (fragmentManager: FragmentManager, context: Context) {
        println("KetchManager D: Clearing all Ketch listeners")
        listeners.clear()
        ketch = null

        println("KetchManager D: Creating new Ketch instance")
        // Stations missing from the map fall back to an empty property code instead of failing.
        val propertyCode = KetchConstants.STATION_TO_PROPERTY_CODE_MAP[stationCode] ?: ""

        // Get or create Ketch-specific unique ID
        val ketchSpecificUniqueId = ccpaRepository.getOrCreateKetchUniqueId()
        println("KetchManager D: Using Ketch unique ID: $ketchSpecificUniqueId")
        ketch = KetchSdk.create(
            context = context,
            fragmentManager = fragmentManager,
            organizationCode = "elnefen_tv",
            propertyCode = propertyCode,
            listener = ketchListener,
            log = logLevel
        ).apply {
            // Set inside apply on the new instance before load is called; ketch is assigned only
            // after apply returns.
            jurisdiction = "default"
            identities = mapOf("ketch_android_uuid" to ketchSpecificUniqueId)
            load(true)
        }
    }

    /**
     * Does nothing before initializeKetchInstance has run.
     */
    fun showConsent() {
        ketch?.showConsent()
    }

    /**
     * Opens the preferences view limited to the rights and subscriptions tabs, with rights
     * selected; does nothing when no instance exists.
     */
    fun showPreferences() {
        if (ketch != null) {
            ketch?.showPreferencesTab(
                tabs = listOf(
                    Ketch.PreferencesTab.RIGHTS,
                    Ketch.PreferencesTab.SUBSCRIPTIONS
                ),
                tab = Ketch.PreferencesTab.RIGHTS,
                closeButtonColor = 40
            )
        }
    }

    /**
     * Called from the consent and GPP callbacks and also public. It reads five IAB GPP keys from
     * the SDK's saved strings and writes each to the matching repository setter. With no instance
     * every read is null, and those nulls are saved. Any exception is logged and swallowed, so a
     * failure partway leaves the earlier keys saved and the later ones unchanged.
     */
    fun updateKetchConsent() {
        try {
            println("KetchManager D: Update consent values in CCPALocalDataSource. Saved strings are:")

            // Retrieve values
            val iabGppHdrVersion = ketch?.getSavedString("IABGPP_HDR_Version")
            val iabGppHdrSections = ketch?.getSavedString("IABGPP_HDR_Sections")
            val iabGppHdrGppString = ketch?.getSavedString("IABGPP_HDR_GppString")
            val iabGppSid = ketch?.getSavedString("IABGPP_GppSID")
            val iabGppUsnatSid = ketch?.getSavedString("IABGPP_usnat_GppSID")

            // Log values
            println("KetchManager D: IABGPP_HDR_Version: $iabGppHdrVersion")
            println("KetchManager D: IABGPP_HDR_Sections: $iabGppHdrSections")
            println("KetchManager D: IABGPP_HDR_GppString: $iabGppHdrGppString")
            println("KetchManager D: IABGPP_GppSID: $iabGppSid")
            println("KetchManager D: IABGPP_usnat_GppSID: $iabGppUsnatSid")

            // Save values to CCPA repository
            ccpaRepository.saveIABGppHdrVersion(iabGppHdrVersion)
            ccpaRepository.saveIABGppHdrSections(iabGppHdrSections)
            ccpaRepository.saveIABGppHDRGppString(iabGppHdrGppString)
            ccpaRepository.saveIABGppSID(iabGppSid)
            ccpaRepository.saveIABGppUsnatGppSID(iabGppUsnatSid)
        } catch (e: Exception) {
            println("KetchManager E: Error updating consent values")
            e.printStackTrace()
        }
    }
}
