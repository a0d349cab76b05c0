package com.torneren.android.app.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.torneren.android.app.browser.InternalBrowserActivity
import com.torneren.android.app.feature_severe_weather.SevereWeatherAlertsActivity

/** Opens the app's other screens and the system's. */
interface INavigator {
    fun openAppSystemSettings(activity: Activity)

    /** Opens [url] in the app's own browser screen. */
    fun openInternalBrowser(url: String)

    fun startSevereWeatherAlertsActivity(activity: Activity)
}

class Navigator(private val context: Context) : INavigator {
    override fun openAppSystemSettings(activity: Activity) {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        )
    }

    override fun openInternalBrowser(url: String) {
        context.startActivity(
            Intent(context, InternalBrowserActivity::class.java)
                .putExtra(InternalBrowserActivity.EXTRA_URL, url)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    override fun startSevereWeatherAlertsActivity(activity: Activity) {
        activity.startActivity(Intent(activity, SevereWeatherAlertsActivity::class.java))
    }
}
