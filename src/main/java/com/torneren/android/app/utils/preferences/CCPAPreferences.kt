/*
 * Keeps privacy-consent values in two places. The IAB US privacy and GPP entries go to the
 * multi-process default preferences through the AppPreferencesStorage helpers, where null or blank
 * removes the key and an unchanged value is not rewritten. The Ketch unique id and the
 * opt-out-sale value go through the general storage.
 */
package com.torneren.android.app.utils.preferences

import com.torneren.android.app.ccpa.data.local.CCPALocalDataSource

class CCPAPreferences(
        private val storage: BasePreferencesStorage,
        private val appPreferencesStorage: AppPreferencesStorage
) : CCPALocalDataSource {
    override fun getCCPAUSPrivacyString(): String = appPreferencesStorage.getDefaultPreferenceString("IABUSPrivacy_String", "")

    override fun saveCCPAUSPrivacyString(value: String?) =
            appPreferencesStorage.saveDefaultPreferenceString("IABUSPrivacy_String", value)

    override fun getIABGppHDRGppString(): String =
            appPreferencesStorage.getDefaultPreferenceString("IABGPP_HDR_GppString", "")

    override fun saveIABGppHDRGppString(value: String?) =
            appPreferencesStorage.saveDefaultPreferenceString("IABGPP_HDR_GppString", value)

    /**
     * Sections, version and both SID entries have no getters in this class, so here they are only
     * written.
     */
    override fun saveIABGppHdrSections(value: String?) {
        appPreferencesStorage.saveDefaultPreferenceString("IABGPP_HDR_Sections", value)
    }

    override fun saveIABGppHdrVersion(value: String?) {
        appPreferencesStorage.saveDefaultPreferenceString("IABGPP_HDR_Version", value)
    }

    override fun saveIABGppSID(value: String?) {
        appPreferencesStorage.saveDefaultPreferenceString("IABGPP_GppSID", value)
    }

    override fun saveIABGppUsNatGppSID(value: String?) {
        appPreferencesStorage.saveDefaultPreferenceString("IABGPP_usnat_GppSID", value)
    }

    override fun getKetchUniqueId(): String = storage.getString("ketch_unique_id", "")

    override fun saveKetchUniqueId(id: String) =
            storage.saveString("ketch_unique_id", id)

    /**
     * Reads 0 when nothing has been saved; the Int is returned as written, with no range check.
     */
    override fun getUserOptOutSale(): Int {
        return storage.getInt("user_has_opt_out_sale", 0)
    }

    override fun saveUserHasOptOutSale(optOut: Int) {
        storage.saveInt("user_has_opt_out_sale", optOut)
    }
}
