/*
 * Stores onboarding state in the shared storage: a pending onboarding event type that is empty
 * when unset, a skip-walkthrough flag that defaults to false, and a first-launch flag that reads
 * true until false is written.
 */
package com.torneren.android.app.utils.preferences

import com.torneren.android.app.application.OnboardingStore

class OnboardingPreferences(private val storage: BasePreferencesStorage) : OnboardingStore {

    override fun setPendingOnboardEventType(value: String) {
        storage.saveString("pendingOnboardEventType", value)
    }

    override fun getPendingOnboardEventType(): String =
        storage.getString("pendingOnboardEventType", "")

    override fun setSkipWalkthrough(value: Boolean) {
        storage.saveBoolean("skip_walkthrough", value)
    }

    override fun getSkipWalkthrough(): Boolean =
        storage.getBoolean("skip_walkthrough", false)

    var isAppFirstLaunch: Boolean
        get() = storage.getBoolean("IS_APP_FIRST_LAUNCH", true)
        set(isFirstLaunch) = storage.saveBoolean("IS_APP_FIRST_LAUNCH", isFirstLaunch)
}
