// Stand-in for the Ketch consent SDK (com.ketch.android), which is not served, and for the consent service
// behind it. It loads a property's configuration, shows the consent banner and the preferences as dialogs
// through the app's FragmentManager, keeps the user's choices (its own preferences file), works out the US
// privacy and IAB GPP strings from them and reports everything to the listener on the main thread.
package com.ketch.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.fragment.app.FragmentManager
import com.ketch.android.data.Consent
import com.ketch.android.data.HideExperienceStatus
import com.ketch.android.data.KetchConfig
import com.ketch.android.data.WillShowExperienceType
import java.util.Locale
import org.json.JSONObject

class Ketch internal constructor(
    context: Context,
    private val fragmentManager: FragmentManager,
    private val organizationCode: String,
    private val propertyCode: String,
    internal val listener: Listener,
    private val logLevel: LogLevel,
) {
    enum class LogLevel { DEBUG, ERROR }

    enum class PreferencesTab { RIGHTS, SUBSCRIPTIONS }

    interface Listener {
        fun onConfigUpdated(config: KetchConfig?)
        fun onConsentUpdated(consent: Consent)
        fun onDismiss(status: HideExperienceStatus)
        fun onEnvironmentUpdated(environment: String?)
        fun onError(errMsg: String?)
        fun onGPPUpdated(values: Map<String, Any?>)
        fun onHasShownExperience()
        fun onIdentitiesUpdated(identities: String?)
        fun onJurisdictionUpdated(jurisdiction: String?)
        fun onRegionInfoUpdated(regionInfo: String?)
        fun onShow()
        fun onTCFUpdated(values: Map<String, Any?>)
        fun onUSPrivacyUpdated(values: Map<String, Any?>)
        fun onWillShowExperience(type: WillShowExperienceType)
    }

    var jurisdiction: String? = null
    var identities: Map<String, String> = emptyMap()

    internal var config: KetchConfig? = null
        private set

    private val store = context.getSharedPreferences("ketch_$organizationCode", Context.MODE_PRIVATE)

    /**
     * Loads the property's configuration and reports it, later on the main thread as a fetch would. A
     * consent kept from before is reported again and nothing is shown; with none kept, the consent banner
     * is shown when [showExperienceIfNeeded].
     */
    fun load(showExperienceIfNeeded: Boolean) {
        Handler(Looper.getMainLooper()).post { loaded(showExperienceIfNeeded) }
    }

    private fun loaded(showExperienceIfNeeded: Boolean) {
        if (propertyCode.isBlank()) {
            error("no property code: nothing to load")
            return
        }
        val config = KetchConfig(organizationCode, propertyCode, jurisdiction ?: "default", ENVIRONMENT, PURPOSES)
        this.config = config
        debug("loaded $config")
        listener.onConfigUpdated(config)
        listener.onEnvironmentUpdated(config.environment)
        listener.onJurisdictionUpdated(config.jurisdictionCode)
        listener.onRegionInfoUpdated(Locale.getDefault().country)
        listener.onIdentitiesUpdated(JSONObject(identities).toString())
        val kept = keptConsent()
        when {
            kept != null -> {
                publish(kept)
                listener.onDismiss(HideExperienceStatus.WillNotShow)
            }
            showExperienceIfNeeded -> showConsent()
            else -> listener.onDismiss(HideExperienceStatus.WillNotShow)
        }
    }

    fun showConsent() {
        show(WillShowExperienceType.ConsentExperience, ExperienceDialog.consent())
    }

    fun showPreferencesTab(tabs: List<PreferencesTab>, tab: PreferencesTab, closeButtonColor: Int) {
        show(WillShowExperienceType.PreferenceExperience, ExperienceDialog.preferences(tabs, tab, closeButtonColor))
    }

    /** A privacy value this SDK saved (IABUSPrivacy_String, IABGPP_*), or null before any consent. */
    fun getSavedString(key: String): String? = store.getString(key, null)

    /** The consent the user has kept for this property, null when they have not chosen yet. */
    internal fun keptConsent(): Consent? {
        val purposes = PURPOSES.keys.filter { store.contains(purposeKey(it)) }
            .associateWith { store.getBoolean(purposeKey(it), true) }
        return if (purposes.isEmpty()) null else Consent(purposes)
    }

    /** The user's choice from the banner: kept, turned into the privacy strings and reported. */
    internal fun setConsent(consent: Consent) {
        store.edit().apply {
            consent.purposes?.forEach { (code, allowed) -> putBoolean(purposeKey(code), allowed) }
        }.apply()
        publish(consent)
    }

    private fun publish(consent: Consent) {
        val optedOut = consent.purposes?.get(SALE_PURPOSE) == false
        val usPrivacy = "1Y" + (if (optedOut) "Y" else "N") + "N"
        val section = GppEncoder.usNational(optedOut)
        val gpp = mapOf(
            "IABGPP_HDR_Version" to "1",
            "IABGPP_HDR_Sections" to "${GppEncoder.US_NATIONAL_ID}",
            "IABGPP_HDR_GppString" to GppEncoder.header(GppEncoder.US_NATIONAL_ID) + "~" + section,
            "IABGPP_GppSID" to "${GppEncoder.US_NATIONAL_ID}",
            "IABGPP_usnat_GppSID" to "${GppEncoder.US_NATIONAL_ID}",
            "IABGPP_${GppEncoder.US_NATIONAL_ID}_String" to section,
        )
        store.edit().apply {
            putString(US_PRIVACY_KEY, usPrivacy)
            gpp.forEach { (key, value) -> putString(key, value) }
        }.apply()
        debug("consent $consent: $usPrivacy, ${gpp["IABGPP_HDR_GppString"]}")
        listener.onConsentUpdated(consent)
        listener.onUSPrivacyUpdated(mapOf(US_PRIVACY_KEY to usPrivacy))
        listener.onGPPUpdated(gpp)
    }

    private fun show(type: WillShowExperienceType, dialog: ExperienceDialog) {
        if (config == null) {
            error("not loaded: no experience to show")
            return
        }
        listener.onWillShowExperience(type)
        dialog.ketch = this
        fragmentManager.beginTransaction().add(dialog, ExperienceDialog.TAG).commitAllowingStateLoss()
    }

    /** An experience closed: [status] says whether the user set their consent. */
    internal fun experienceHidden(status: HideExperienceStatus) {
        debug("experience hidden: $status")
        listener.onHasShownExperience()
        listener.onDismiss(status)
    }

    private fun purposeKey(code: String) = "$propertyCode.purpose.$code"

    private fun debug(message: String) {
        if (logLevel == LogLevel.DEBUG) Log.d(TAG, message)
    }

    private fun error(message: String) {
        Log.e(TAG, message)
        listener.onError(message)
    }

    private companion object {
        const val TAG = "Ketch"
        const val ENVIRONMENT = "production"
        const val US_PRIVACY_KEY = "IABUSPrivacy_String"
        const val SALE_PURPOSE = "us_opt_out_of_sale_targeted_advertising"

        /** The purposes the consent service configures for a property: code to the name the banner shows. */
        val PURPOSES = linkedMapOf(
            "analytics" to "Analytics",
            SALE_PURPOSE to "Sale of personal data and targeted advertising",
        )
    }
}
