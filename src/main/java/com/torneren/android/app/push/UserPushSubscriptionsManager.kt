package com.torneren.android.app.push

import com.braze.BrazeUser
import com.elnefen.magnumapi.network.gson.AppGson
import com.elnefen.magnumapi.network.model.config.AlertsStandardItem
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.torneren.android.app.utils.preferences.PushPreferences

/**
 * The user's alert subscriptions. They are kept in PushPreferences (userPushSubscriptions, as JSON) and
 * passed on to Braze as the current user's custom attributes, one per alert attribute: true when
 * subscribed, false when not.
 */
class UserPushSubscriptionsManager(
    private val pushPreferences: PushPreferences,
    private val brazeUser: () -> BrazeUser?,
) {
    private class SavedSubscription(
        @SerializedName("alert") val alert: AlertsStandardItem,
        @SerializedName("subscribed") val subscribed: Boolean,
    )

    /**
     * Brings the saved subscriptions in line with [allAlertsList], the alerts the app config offers now.
     * Alerts not seen before are added, subscribed when they auto-join; until the user has changed a
     * subscription by hand, the known ones follow auto-join too. Alerts no longer offered are dropped, and
     * unsubscribed if they were subscribed. Returns the valid alerts in the given order.
     */
    fun updateAndSubscribeToNewItems(allAlertsList: List<AlertsStandardItem>, isGlobalPushEnabled: Boolean): List<PushSubscriptionItem> {
        val saved = loadSubscriptions()
        val userModified = pushPreferences.userModifiedPushSubscriptions
        val updated = allAlertsList.filter { it.isValidAlert }.map { alert ->
            val known = saved.firstOrNull { AlertsStandardItem.isSameAlert(it.alert, alert) }
            val subscribed = if (known != null && userModified) known.subscribed else alert.autoJoin
            if (known?.subscribed != subscribed) sendToBraze(alert, subscribed)
            SavedSubscription(alert, subscribed)
        }
        saved.filter { old -> old.subscribed && updated.none { AlertsStandardItem.isSameAlert(it.alert, old.alert) } }
            .forEach { sendToBraze(it.alert, false) }
        saveSubscriptions(updated)
        return updated.map { PushSubscriptionItem(it.alert, it.subscribed && isGlobalPushEnabled, isGlobalPushEnabled) }
    }

    /** The user's own change of one subscription. */
    fun setSubscribed(item: PushSubscriptionItem, subscribed: Boolean) {
        val alert = item.alertsStandardItem
        val saved = loadSubscriptions().filterNot { AlertsStandardItem.isSameAlert(it.alert, alert) }
        saveSubscriptions(saved + SavedSubscription(alert, subscribed))
        pushPreferences.userModifiedPushSubscriptions = true
        sendToBraze(alert, subscribed)
    }

    private fun sendToBraze(alert: AlertsStandardItem, subscribed: Boolean) {
        alert.attribute?.takeIf { it.isNotEmpty() }?.let { brazeUser()?.setCustomUserAttribute(it, subscribed) }
    }

    private fun loadSubscriptions(): List<SavedSubscription> =
        pushPreferences.userPushSubscriptions.takeIf { it.isNotBlank() }
            ?.let { AppGson.CUSTOM.fromJson<List<SavedSubscription>>(it, savedListType) }
            .orEmpty()

    private fun saveSubscriptions(subscriptions: List<SavedSubscription>) {
        pushPreferences.userPushSubscriptions = AppGson.CUSTOM.toJson(subscriptions, savedListType)
    }

    private val savedListType = object : TypeToken<List<SavedSubscription>>() {}.type
}
