package com.torneren.android.app.utils.preferences

class MiscPreferences(private val storage: BasePreferencesStorage) {
    /**
     * Boolean value indicating that event is the first Boot event.
     */
    var isInitialEvent: Boolean
        get() = storage.getBoolean("CORE_BOOT_EVENT", true)
        set(isInitial) {
            storage.saveBoolean("CORE_BOOT_EVENT", isInitial)
        }
}
