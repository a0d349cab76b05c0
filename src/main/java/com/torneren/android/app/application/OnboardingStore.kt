/*
 * Stored pending onboarding event type and walkthrough-skip flag, read and written.
 */
package com.torneren.android.app.application

interface OnboardingStore {
    fun setPendingOnboardEventType(value: String)
    fun getPendingOnboardEventType(): String
    fun setSkipWalkthrough(value: Boolean)
    fun getSkipWalkthrough(): Boolean
}
