package com.torneren.android.app.ads_analytics

import com.elnefen.android.hub.LOG_TAG
import com.torneren.android.app.ccpa.CCPARepository
import timber.log.Timber

/**
 * The app's side of comScore measurement. Stand-in for the comScore SDK, which this build does not have:
 * the persistent labels the SDK would send with every measurement are kept in [persistentLabels].
 */
class ComscoreWrapper(private val ccpaRepository: CCPARepository) {
    val persistentLabels: MutableMap<String, String> = mutableMapOf()

    /** cs_ucfr carries the user's consent: "0" once they opted out of the sale of their data, else "1". */
    fun updatePersistentLabels() {
        persistentLabels["cs_ucfr"] = if (ccpaRepository.hasUserOptedOutOfSale()) "0" else "1"
        Timber.tag(LOG_TAG).d("comScore persistent labels: %s", persistentLabels)
    }
}
