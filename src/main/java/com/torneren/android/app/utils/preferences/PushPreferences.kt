/*
 * Persists push notification settings in the shared storage: a quiet-mode flag with start and end
 * times kept as strings, an Int pushHomeCoid, and the user's subscriptions stored as one string
 * together with a flag marking whether the user changed them.
 */
package com.torneren.android.app.utils.preferences

import com.torneren.android.app.utils.QuietModePushSettings

class PushPreferences(private val storage: BasePreferencesStorage) : QuietModePushSettings {

    /**
     * Quiet Mode enabled flag.
     */
    override fun getPushQuietModeEnabled(): Boolean =
        storage.getBoolean("CORE_PUSH_QUIET_MODE_ENABLED", false)

    /**
     * Quiet Mode start time.
     */
    override fun setStartTimePush(startTime: String) {
        storage.saveString("CORE_PUSH_QUIET_START_TIME", startTime)
    }

    /**
     * Both times default to "00:00" when unset. Values are stored exactly as passed, with no
     * format check.
     */
    override fun getStartTimePush(): String =
        storage.getString("CORE_PUSH_QUIET_START_TIME", "00:00")

    /**
     * Quiet Mode end time.
     */
    override fun setEndTimePush(endTime: String) {
        storage.saveString("CORE_PUSH_QUIET_END_TIME", endTime)
    }

    override fun getEndTimePush(): String =
        storage.getString("CORE_PUSH_QUIET_END_TIME", "00:00")

    override fun setPushQuietModeEnabled(enabled: Boolean) {
        storage.saveBoolean("CORE_PUSH_QUIET_MODE_ENABLED", enabled)
    }

    /**
     * Reads 0 when nothing has been saved.
     */
    var pushHomeCoid: Int
        get() = storage.getInt("CORE_PUSH_HOME_COID", 0)
        set(coid) = storage.saveInt("CORE_PUSH_HOME_COID", coid)

    /**
     * Kept as a single opaque string that is empty when unset; any structure inside it is up to
     * callers.
     */
    var userPushSubscriptions: String
        get() = storage.getString("user_push_subscriptions", "")
        set(pushSubscriptions) = storage.saveString("user_push_subscriptions", pushSubscriptions)
    var userModifiedPushSubscriptions: Boolean
        get() = storage.getBoolean("user_push_subscriptions_modified", false)
        set(pushSubscriptionsModified) = storage.saveBoolean("user_push_subscriptions_modified", pushSubscriptionsModified)
}
