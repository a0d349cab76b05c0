package com.torneren.android.app.feature_settings.ui.push.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.torneren.android.app.feature_settings.databinding.PushAlertListItemBinding
import com.torneren.android.app.feature_settings.ui.push.NotificationPermissionCallback
import com.torneren.android.app.push.PushSubscriptionItem
import com.torneren.android.app.push.UserPushSubscriptionsManager

/**
 * The alert subscriptions, one row each: the alert's name and description, and a toggle that subscribes
 * or unsubscribes through [subscriptionsManager]. Turning one on while push is off for the app asks the
 * screen ([context], a NotificationPermissionCallback) for the notification permission instead. A tap on
 * the row goes to [onItemClicked].
 */
class PushAlertsListAdapter(
    private val context: Context,
    itemsList: List<PushSubscriptionItem>,
    private val subscriptionsManager: UserPushSubscriptionsManager,
    private val onItemClicked: (PushSubscriptionItem) -> Unit,
) : BaseAdapter() {
    private val items = itemsList.toMutableList()

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): PushSubscriptionItem = items[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = convertView?.let(PushAlertListItemBinding::bind)
            ?: PushAlertListItemBinding.inflate(LayoutInflater.from(context), parent, false)
        val item = items[position]
        val alert = item.alertsStandardItem
        binding.pushAlertName.text = alert.name
        binding.pushAlertDescription.text = alert.description
        binding.pushAlertDescription.visibility = if (alert.description.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.pushAlertSwitch.isChecked = item.isSubscribed
        binding.pushAlertSwitch.setOnClickListener {
            val checked = binding.pushAlertSwitch.isChecked
            if (checked && !item.isGlobalPushEnabled) {
                binding.pushAlertSwitch.isChecked = false
                (context as? NotificationPermissionCallback)?.requestNotificationPermission()
            } else {
                subscriptionsManager.setSubscribed(item, checked)
                items[position] = item.copy(isSubscribed = checked)
            }
        }
        binding.root.setOnClickListener { onItemClicked(item) }
        return binding.root
    }
}
