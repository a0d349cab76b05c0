package com.torneren.android.app.activity

import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import com.elnefen.magnumapi.network.model.data.Meta
import com.torneren.android.app.ads_analytics.IAnalyticsService
import com.torneren.android.app.application.Application
import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.application.permissions.PermissionResultMapper
import com.torneren.android.app.utils.INavigator
import org.koin.android.ext.android.inject
import timber.log.Timber

/** A screen with the app bar (a Toolbar), the action bar tray and the bottom adhesion ad. */
abstract class HTVMainAppbarActivity : HTVActivity() {

    abstract val appbarId: Int
    abstract val actionbarTrayId: Int

    /** The screen's ad and analytics metadata, and its content topic. */
    var meta: Meta? = null
    var dataType: String? = null

    val analyticsService: IAnalyticsService by inject()
    val permissionResultMapper: PermissionResultMapper by inject()
    val navigator: INavigator by inject()

    val app: Application
        get() = application as Application

    private var backButtonIntent = false

    /** Sets the Toolbar [appbarId] as the action bar with [title]; [allowBackButton] shows the up button. */
    fun setupAppbar(backButtonIntent: Boolean, allowBackButton: Boolean, title: String) {
        this.backButtonIntent = backButtonIntent
        setSupportActionBar(findViewById<Toolbar>(appbarId))
        supportActionBar?.apply {
            this.title = title
            setDisplayHomeAsUpEnabled(allowBackButton)
        }
    }

    /** With backButtonIntent, the up button opens the app's start screen. */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home && backButtonIntent) {
            packageManager.getLaunchIntentForPackage(packageName)?.let(::startActivity)
        }
        return super.onOptionsItemSelected(item)
    }

    fun showHtvToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun sendScreenViewAnalytics() {
        analyticsService.sendScreenView(meta, "/${meta?.adTag.orEmpty()}", dataType, null)
    }

    /** Ads are an outside service this build does not have: the container stays empty. */
    fun setupMobileAdhesionAd() {
        Timber.tag("HTVMainAppbarActivity").d("no adhesion ad for %s", meta?.adTag)
    }

    fun askForPermissions(permissions: Array<String>, requestCode: Int) {
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }
}
