package com.torneren.android.app.push

import com.elnefen.magnumapi.network.model.config.AlertsStandardItem

/**
 * An alert of the app config as the customize screen lists it: whether the user is subscribed (never
 * shown so while push is off for the app) and whether push is on at all.
 */
data class PushSubscriptionItem(
    val alertsStandardItem: AlertsStandardItem,
    val isSubscribed: Boolean,
    val isGlobalPushEnabled: Boolean,
)
