package com.torneren.android.app.ccpa

import com.torneren.android.app.ccpa.data.local.CCPALocalDataSource
import java.util.UUID

/** The user's privacy choices (CCPA/US privacy and IAB GPP values, the sale opt-out) over the local store. */
class CCPARepository(private val localDataSource: CCPALocalDataSource) {

    fun getCCPAUSPrivacyString(): String = localDataSource.getCCPAUSPrivacyString()

    fun saveCCPAUSPrivacyString(value: String) = localDataSource.saveCCPAUSPrivacyString(value)

    fun getIABGppHDRGppString(): String = localDataSource.getIABGppHDRGppString()

    fun saveIABGppHDRGppString(value: String?) = localDataSource.saveIABGppHDRGppString(value)

    fun saveIABGppHdrVersion(value: String?) = localDataSource.saveIABGppHdrVersion(value)

    fun saveIABGppHdrSections(value: String?) = localDataSource.saveIABGppHdrSections(value)

    fun saveIABGppSID(value: String?) = localDataSource.saveIABGppSID(value)

    fun saveIABGppUsnatGppSID(value: String?) = localDataSource.saveIABGppUsNatGppSID(value)

    /** The id the consent SDK knows this install by: made once, then kept. */
    fun getOrCreateKetchUniqueId(): String =
        localDataSource.getKetchUniqueId().ifEmpty {
            UUID.randomUUID().toString().also { localDataSource.saveKetchUniqueId(it) }
        }

    fun saveUserHasOptOutSale(optOut: Int) = localDataSource.saveUserHasOptOutSale(optOut)

    /** Saved as 1 when the user opted out of the sale of their data, 0 otherwise. */
    fun hasUserOptedOutOfSale(): Boolean = localDataSource.getUserOptOutSale() == 1
}
