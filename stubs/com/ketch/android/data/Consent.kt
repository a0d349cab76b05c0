// Stand-in for the Ketch consent SDK (com.ketch.android), which is not served: see Ketch.kt.
package com.ketch.android.data

/** The user's consent: each purpose code of the property, allowed (true) or not. */
data class Consent(val purposes: Map<String, Boolean>? = null)

/** How an experience closed; WillNotShow when the SDK decided to show none. */
enum class HideExperienceStatus { SetConsent, Close, WillNotShow }

/** The experience the SDK is about to show. */
enum class WillShowExperienceType { ConsentExperience, PreferenceExperience }

/** The loaded configuration of a property: its jurisdiction and the purposes it asks consent for (code to name). */
data class KetchConfig(
    val organizationCode: String,
    val propertyCode: String,
    val jurisdictionCode: String,
    val environment: String,
    val purposes: Map<String, String>,
)
