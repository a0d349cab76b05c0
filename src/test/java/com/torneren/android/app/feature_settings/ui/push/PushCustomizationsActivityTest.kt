/*
 * Tests the push alert list screen against a local ContentServer that serves a config.json written
 * to a temporary folder before each test, with the app's feature domain pointed at it. Each test
 * builds a fresh activity, reads its rows, switches and started intents, and checks what is saved
 * through the Koin preferences and which permission and settings screens are requested.
 */
package com.torneren.android.app.feature_settings.ui.push

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.torneren.android.app.data.ApiModeStore
import com.torneren.android.app.feature_settings.R
import com.torneren.android.app.feature_severe_weather.SevereWeatherAlertsActivity
import com.torneren.android.app.utils.preferences.SevereWeatherPreferences
import com.torneren.stubs.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PushCustomizationsActivityTest {
    /**
     * A new folder per test, deleted after it, so config changes do not carry over.
     */
    @get:Rule
    val content = TemporaryFolder()

    private lateinit var server: ContentServer
    private val koin get() = GlobalContext.get()

    @Before
    fun serveConfig() {
        // Four alerts: only the standard and weather ones appear as rows, weather first, and
        // auto_join sets each switch's first state.
        content.newFile("config.json").writeText(
            """
            {
              "menu": [ { "endpoint": "alerts-custom", "ad_tag": "utility/alerts/custom" } ],
              "alerts_standard": [
                { "name": "Breaking news", "attribute": "push_breaking", "type": "standard", "auto_join": true },
                { "name": "Severe weather", "type": "weather", "auto_join": true },
                { "name": "Lightning", "attribute": "push_lightning", "type": "lightning", "auto_join": true },
                { "name": "Traffic", "attribute": "push_traffic", "type": "standard", "auto_join": false }
              ]
            }
            """.trimIndent()
        )
        server = ContentServer(content.root)
        koin.get<ApiModeStore>().setFeatureDomain(server.url)
    }

    @After
    fun stopServer() = server.close()

    /**
     * Idles after setup so that work posted during setup is done before rows are read.
     */
    private fun start(): PushCustomizationsActivity =
        Robolectric.buildActivity(PushCustomizationsActivity::class.java).setup().get().also { ShadowLooper.idleMainLooper() }

    /**
     * Only the rows the ListView has laid out as children; that is enough here, because the list
     * holds at most three.
     */
    private val PushCustomizationsActivity.rows
        get() = findViewById<ListView>(R.id.alertsListview).let { list -> (0 until list.childCount).map(list::getChildAt) }

    private fun PushCustomizationsActivity.names() = rows.map { it.findViewById<TextView>(R.id.pushAlertName).text.toString() }

    private fun PushCustomizationsActivity.switches() = rows.map { it.findViewById<SwitchCompat>(R.id.pushAlertSwitch) }

    private val notificationManager
        get() = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * Sets the shadow's answer to whether the app may post notifications.
     */
    private fun setPush(enabled: Boolean) = shadowOf(notificationManager).setNotificationsEnabled(enabled)

    @Test
    fun servedAlertsAreListedWeatherFirstAndATogglesChangeIsSaved() {
        val activity = start()
        assertEquals(listOf("Severe weather", "Breaking news", "Traffic"), activity.names())
        assertEquals(listOf(true, true, false), activity.switches().map { it.isChecked })
        // The screen's meta comes from the menu entry whose endpoint is alerts-custom.
        assertEquals("utility/alerts/custom", activity.meta?.adTag)

        // Traffic is turned on and Breaking news off, and a second activity reads the saved states
        // back.
        activity.switches()[2].performClick()
        activity.switches()[1].performClick()

        val again = start()
        assertEquals(listOf(true, false, true), again.switches().map { it.isChecked })
    }

    @Test
    fun aWeatherAlertOpensTheSevereWeatherSettings() {
        val activity = start()
        // The standard row opens nothing; only the weather row starts SevereWeatherAlertsActivity.
        activity.rows[1].performClick()
        assertNull(shadowOf(activity).nextStartedActivity)

        activity.rows[0].performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SevereWeatherAlertsActivity::class.java.name, intent.component?.className)

        val preferences = koin.get<SevereWeatherPreferences>()
        // Set before the activity is built, so its switches show the saved values; each click then
        // flips one saved value.
        preferences.setLightningNearbyEnabled(true)
        val severe = Robolectric.buildActivity(SevereWeatherAlertsActivity::class.java, intent).setup().get()
        assertTrue(severe.binding.lightningNearbySwitch.isChecked)
        assertFalse(severe.binding.stormApproachingSwitch.isChecked)
        severe.binding.stormApproachingSwitch.performClick()
        severe.binding.lightningNearbySwitch.performClick()
        assertTrue(preferences.isStormApproachingEnabled())
        assertFalse(preferences.isLightningNearbyEnabled())
    }

    @Test
    fun withPushOffTurningAnAlertOnAsksForThePermissionAndADenialOffersAppSettings() {
        setPush(false)
        val activity = start()
        // With push blocked, every switch shows off, whatever auto_join says.
        assertEquals(listOf(false, false, false), activity.switches().map { it.isChecked })

        // The tap does not turn the switch on; it requests POST_NOTIFICATIONS instead.
        activity.switches()[2].performClick()
        assertFalse(activity.switches()[2].isChecked)
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())

        // The result is passed straight to the activity; a denial shows a dialog whose positive
        // button opens this app's details page in system settings.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:${activity.packageName}", settings.dataString)

        // Granted after all: the list is rebuilt with push on, showing the saved subscriptions.
        setPush(true)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(true, true, false), activity.switches().map { it.isChecked })
    }

    @Test
    fun withoutAServedConfigTheListStaysEmpty() {
        // Three cases: no server domain, a server without config.json, and then the same server
        // once the file exists.
        server.close()
        koin.get<ApiModeStore>().setFeatureDomain("")
        assertEquals(0, start().rows.size)

        content.root.resolve("config.json").delete()
        ContentServer(content.root).use { missing ->
            koin.get<ApiModeStore>().setFeatureDomain(missing.url)
            assertEquals(0, start().rows.size)
            // A file written while the server runs is served on the next start, and a config with
            // no menu or auto_join still lists its alert.
            content.root.resolve("config.json").writeText("""{ "alerts_standard": [ { "name": "Traffic", "attribute": "t", "type": "standard" } ] }""")
            assertEquals(listOf("Traffic"), start().names())
        }
    }
}
