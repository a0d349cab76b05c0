/*
 * Holds two optional strings, the first content type and the onboarding solicit type, plus three
 * boolean flags, all under fixed keys in the shared storage.
 */
package com.torneren.android.app.utils.preferences

class FirebaseUserPropertiesPreferences(private val storage: BasePreferencesStorage) {
    /**
     * An empty string marks absence. An empty stored value reads back as null and assigning null
     * removes the key, so assigning "" also reads back as null. onboardingSolicitType follows the
     * same mapping.
     */
    var firstContentType: String?
        get() = storage.getString("first_content_type", "").let {
            if (it.isNotEmpty()) it else null
        }
        set(value) = if (value != null) {
            storage.saveString("first_content_type", value)
            Unit
        } else {
            storage.remove("first_content_type")
        }

    var onboardingSolicitType: String?
        get() = storage.getString("onboarding_solicit_type", "").let {
            if (it.isNotEmpty()) it else null
        }
        set(value) = if (value != null) {
            storage.saveString("onboarding_solicit_type", value)
            Unit
        } else {
            storage.remove("onboarding_solicit_type")
        }

    var hasSetFirstContentType: Boolean
        get() = storage.getBoolean("has_set_first_content_type", false)
        set(value) {
            storage.saveBoolean("has_set_first_content_type", value)
        }

    var hasSetOnboardingSolicit: Boolean
        get() = storage.getBoolean("has_set_onboarding_solicit", false)
        set(value) {
            storage.saveBoolean("has_set_onboarding_solicit", value)
        }

    var hasShownWelcomeGate: Boolean
        get() = storage.getBoolean("has_shown_welcome_gate", false)
        set(value) {
            storage.saveBoolean("has_shown_welcome_gate", value)
        }
}
