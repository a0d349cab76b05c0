package com.torneren.android.app.domain

/** Refreshes comScore's persistent labels after the user's privacy choices change. */
interface ComscoreConsent {
    fun updatePersistentLabels()
}
