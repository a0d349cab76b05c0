/*
 * Stores the privacy values: the US privacy string, GPP string, sections, version and section ids,
 * the consent SDK's install id, and the sale opt-out as an Int.
 */
package com.torneren.android.app.ccpa.data.local

interface CCPALocalDataSource {
    fun getCCPAUSPrivacyString(): String
    fun saveCCPAUSPrivacyString(value: String?)
    fun getIABGppHDRGppString(): String
    fun saveIABGppHDRGppString(value: String?)
    fun saveIABGppHdrSections(value: String?)
    fun saveIABGppHdrVersion(value: String?)
    fun saveIABGppSID(value: String?)
    fun saveIABGppUsNatGppSID(value: String?)
    fun getKetchUniqueId(): String
    fun saveKetchUniqueId(id: String)
    fun getUserOptOutSale(): Int
    fun saveUserHasOptOutSale(optOut: Int)
}
