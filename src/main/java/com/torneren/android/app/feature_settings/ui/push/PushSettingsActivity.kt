/*
 * Hosts the Compose push settings screen driven by PushSettingsViewModel. onCreate sets up the
 * appbar, uses the settings title as the ad tag, sends a screen view and subscribes to the view
 * model's events. onStart tells the view model the screen has started. handleEvent turns each
 * event into opening the app's or one channel's system notification settings, or into showing a
 * toast.
 */
package com.torneren.android.app.feature_settings.ui.push

import android.os.Bundle
import android.view.MenuItem

import androidx.activity.OnBackPressedCallback

import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.activity.HTVMainAppbarActivity
import com.torneren.android.app.feature_settings.R
import com.torneren.android.app.feature_settings.databinding.ActivityPushSettingsBinding
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsScreenEvent
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewModel
import com.torneren.android.app.utils.doOnChange
import com.torneren.android.app.utils.notification.NotificationChannelsHelper

import org.koin.androidx.viewmodel.ext.android.viewModel

class PushSettingsActivity : HTVMainAppbarActivity() {
    override val appbarId: Int = R.id.pushSettingsAppbar

    override val actionbarTrayId: Int = R.id.actionbar_tray_frag

    override val mobileAdhesionAdContainerId: Int = R.id.ad_frag_container

    val viewModel: PushSettingsViewModel by viewModel()

    lateinit var binding: ActivityPushSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPushSettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        handleTopAndBottomInsets(binding.root)
        setupAppbar(
            backButtonIntent = false,
            allowBackButton = true,
            title = getString(torneren.android.feature_common.R.string.push_notification_appbar_title)
        )
        // The same settings title string is the ad tag and the first page-URL segment. A title of
        // "Settings" gives the page URL "/Settings/Home/Push".
        meta = Meta(adTag = getString(torneren.android.feature_common.R.string.settings_appbar_title))
        dataType = "channel"
        analyticsService.sendScreenView(
            meta = meta,
            pageUrl = "/${getString(torneren.android.feature_common.R.string.settings_appbar_title)}/Home/Push",
            contentTopic = dataType,
            scVars = null
        )
        binding.composeView.setContent {
            PushSettingsScreen(viewModel)
        }
        // Events emitted by the view model are passed to handleEvent, which performs the actions
        // that need this activity as the context.
        doOnChange(viewModel.events, ::handleEvent)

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
     * This runs on every start, including the return from the system notification settings that
     * handleEvent opens.
     */
    override fun onStart() {
        super.onStart()
        viewModel.onScreenStarted()
    }

    /**
     * The channel event carries its own channelId, so the system opens that channel's settings
     * page rather than the app-wide one.
     */
    private fun handleEvent(event: PushSettingsScreenEvent) {
        when (event) {
            is PushSettingsScreenEvent.OpenAppNotificationSettings -> NotificationChannelsHelper.openAppNotificationSettings(this)
            is PushSettingsScreenEvent.OpenNotificationChannelSettings -> NotificationChannelsHelper.openNotificationChannelSettings(this, event.channelId)
            is PushSettingsScreenEvent.ShowToast -> showHtvToast(event.message)
        }
    }
}
