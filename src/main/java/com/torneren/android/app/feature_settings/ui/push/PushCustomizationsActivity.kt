/*
 * Shows the user's push alert subscriptions, built from the app config's standard alerts, with an
 * optional adhesion ad under them. onCreate works out the ad metadata once and shows or hides the
 * ad container. Every onStart then calls refreshSubscriptions, which checks the general
 * notification channel, lets the subscriptions manager reconcile the configured alerts and
 * rebuilds the list adapter. When notification permission is denied, or the device is below API
 * 33, the revoked dialog is shown and its OK button opens the system app settings. Tapping a
 * weather row opens the severe weather alerts screen.
 */
package com.torneren.android.app.feature_settings.ui.push

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.activity.OnBackPressedCallback

import com.elnefen.android.hub.androidutils.miscellaneous.LOG_TAG
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.activity.HTVMainAppbarActivity
import com.torneren.android.app.feature_settings.R
import com.torneren.android.app.feature_settings.databinding.ActivityPushCustomizeBinding
import com.torneren.android.app.feature_settings.ui.push.adapter.PushAlertsListAdapter
import com.torneren.android.app.feature_severe_weather.PushRevokedDialog
import com.torneren.android.app.push.PushSubscriptionItem
import com.torneren.android.app.push.UserPushSubscriptionsManager
import com.torneren.android.app.utils.MenuItemFinder
import com.torneren.android.app.utils.kotlinextensions.setAccessibilityInfo
import com.torneren.android.app.utils.notification.isPushEnabled

import org.koin.android.ext.android.inject

import timber.log.Timber

class PushCustomizationsActivity : HTVMainAppbarActivity(), NotificationPermissionCallback {
    override val appbarId: Int = R.id.pushCustomizationsAppbar

    override val actionbarTrayId: Int = R.id.actionbar_tray_frag

    override val mobileAdhesionAdContainerId: Int = R.id.ad_frag_container

    lateinit var binding: ActivityPushCustomizeBinding

    private val subscriptionsManager: UserPushSubscriptionsManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPushCustomizeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        handleTopAndBottomInsets(binding.root)
        setupAppbar(
            backButtonIntent = false,
            allowBackButton = false,
            title = ""
        )

        // Falls back to the menu item's ad tag, then to a fixed default
        val adTag = (intent.getStringExtra("adTag") ?: "").ifEmpty {
            // Only an empty or missing extra triggers the lookup, so an extra of only spaces is
            // kept as it is. Its adCat is then blank and the ad is hidden. An empty extra with no
            // matching menu item, or with a blank menu adTag, ends up as "utility/alerts".
            MenuItemFinder.getMenuItemWithMatchingEndpoint(app.appConfig?.menu, "alerts-custom")?.adTag
                ?.takeIf { !it.isBlank() } ?: "utility/alerts"
        }
        // All three fields carry the same tag, so the adCat check below decides the ad from
        // whichever source won above.
        val meta = Meta(adTag = adTag, adTagAttr = adTag, adCat = adTag)
        this.meta = meta

        dataType = "channel"
        val adCat = meta.adCat
        // Screen-view analytics and the adhesion ad are set up only when the tag has text.
        // Otherwise the container is removed from the layout.
        if (!adCat.isNullOrBlank()) {
            binding.adFragContainer.visibility = View.VISIBLE
            sendScreenViewAnalytics()
            setupMobileAdhesionAd()
        } else {
            binding.adFragContainer.visibility = View.GONE
        }

        binding.alertsListview.setExpanded(true)
        binding.pushCustomizeAlertsHeaderTV.setAccessibilityInfo(true)

        // Back simply finishes this screen. Because the callback is tied to this activity's
        // lifecycle, it is dropped when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The list is refreshed only on API 33+ when POST_NOTIFICATIONS is among the granted results.
     * A denial, and every result below API 33, shows the revoked dialog instead.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val results = permissionResultMapper.map(permissions.asList(), grantResults)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && results.granted.contains("android.permission.POST_NOTIFICATIONS")) {
            refreshSubscriptions()
        } else {
            PushRevokedDialog(this, ::onPushRevokedOkButtonClicked).show()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Refreshing here runs again each time the screen returns, for example from the system
     * settings opened by the revoked dialog.
     */
    override fun onStart() {
        Timber.tag(LOG_TAG).d("PushCustomizationsActivity onStart")
        super.onStart()
        refreshSubscriptions()
    }

    /**
     * Below API 33 there is no runtime notification permission to request, so the user is sent to
     * the revoked dialog instead.
     */
    override fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            askForPermissions(arrayOf("android.permission.POST_NOTIFICATIONS"), 403020)
        } else {
            PushRevokedDialog(this, ::onPushRevokedOkButtonClicked).show()
        }
    }

    /**
     * The adapter is left unchanged when the config has no alerts or the manager returns an empty
     * list. Null config entries are removed before reconciling. Only "weather" and "standard"
     * items are shown, so other types are dropped: [standard A, weather B, standard C] becomes [B,
     * A, C].
     */
    fun refreshSubscriptions() {
        val isGlobalPushEnabled = isPushEnabled(
            context = this,
            channelId = "new_notif_chan_general"
        )

        val subscriptionsList = app.appConfig?.alerts_standard?.filterNotNull()?.let {
            subscriptionsManager.updateAndSubscribeToNewItems(
                allAlertsList = it,
                isGlobalPushEnabled = isGlobalPushEnabled
            )
        }
        Timber.tag(LOG_TAG).d("push subscriptionsList: $subscriptionsList")

        subscriptionsList?.apply {
            if (isNotEmpty()) {
                val standardAlerts = filter { it.alertsStandardItem.type == "standard" }
                val weatherAlerts = filter { it.alertsStandardItem.type == "weather" }
                // Weather alerts are listed before standard alerts
                val combined = weatherAlerts + standardAlerts
                binding.alertsListview.adapter = PushAlertsListAdapter(
                    context = this@PushCustomizationsActivity,
                    itemsList = combined,
                    subscriptionsManager = subscriptionsManager,
                    onItemClicked = ::onPushSubscriptionItemClicked
                )
            }
        }
    }

    private fun onPushRevokedOkButtonClicked() {
        navigator.openAppSystemSettings(this)
    }

    /**
     * Only weather rows navigate. Clicks on every other type do nothing here.
     */
    private fun onPushSubscriptionItemClicked(item: PushSubscriptionItem) {
        when {
            item.alertsStandardItem.type == "weather" -> navigator.startSevereWeatherAlertsActivity(this)
        }
    }
}
