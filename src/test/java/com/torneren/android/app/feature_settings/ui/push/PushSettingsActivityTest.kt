package com.torneren.android.app.feature_settings.ui.push

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.torneren.android.app.utils.notification.NotificationChannelsHelper
import com.torneren.android.app.utils.preferences.PushPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** A phone's screen: the picker dialog is taller than Robolectric's default one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class PushSettingsActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun pushRowsFollowTheSystemAndQuietModeGoesThroughThePicker() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val push = GlobalContext.get().get<PushPreferences>()
        ActivityScenario.launch(PushSettingsActivity::class.java).use { scenario ->
            // A fresh install: the app's channel is on, with sound and without vibration.
            compose.onNodeWithText("Push notifications").assertIsOn()
            compose.onNodeWithText("Sound").assertIsEnabled().assertIsOn()
            compose.onNodeWithText("Vibrate").assertIsEnabled().assertIsOff()

            // The push row opens the channel's system settings; the user blocks it there, and back on
            // the screen push reads off and sound can't be used. The app starting again keeps the block.
            compose.onNodeWithText("Push notifications").performClick()
            compose.waitForIdle()
            val started = scenario.nextStartedActivity()
            assertEquals(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS, started.action)
            assertEquals("new_notif_chan_general", started.getStringExtra(Settings.EXTRA_CHANNEL_ID))
            val manager = app.getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(NotificationChannel("new_notif_chan_general", "Blocked", NotificationManager.IMPORTANCE_NONE))
            NotificationChannelsHelper.createChannels(app)
            scenario.moveToState(Lifecycle.State.CREATED).moveToState(Lifecycle.State.RESUMED)
            compose.onNodeWithText("Push notifications").assertIsOff()
            compose.onNodeWithText("Sound").assertIsNotEnabled()

            // Quiet mode on: the picker opens at the saved times, and confirm saves them and turns it on.
            push.startTimePush = "23:15"
            push.endTimePush = "06:45"
            compose.onNodeWithText("Quiet mode").performClick()
            assertFalse(push.pushQuietModeEnabled)
            compose.onNodeWithText("End").performClick()
            compose.onNodeWithText("Confirm").performClick()
            compose.waitForIdle()
            assertTrue(push.pushQuietModeEnabled)
            assertEquals("23:15" to "06:45", push.startTimePush to push.endTimePush)
            assertEquals("Quiet mode set: 11:15 PM - 6:45 AM", plain(ShadowToast.getTextOfLatestToast()))
            compose.onNodeWithText("Confirm").assertDoesNotExist()
            // The card opens the picker again; cancel leaves quiet mode and its range as they were.
            compose.onNode(hasPlainText("11:15 PM - 6:45 AM")).performClick()
            compose.onNodeWithText("Cancel").performClick()
            compose.waitForIdle()
            compose.onNodeWithText("Cancel").assertDoesNotExist()
            compose.onNode(hasPlainText("11:15 PM - 6:45 AM")).assertExists()
            assertTrue(push.pushQuietModeEnabled)

            // Quiet mode off applies at once, with no picker.
            compose.onNodeWithText("Quiet mode").performClick()
            compose.waitForIdle()
            assertFalse(push.pushQuietModeEnabled)
            compose.onNodeWithText("Confirm").assertDoesNotExist()
            compose.onNodeWithText("Quiet mode").assertIsOff()
            compose.onNode(hasPlainText("11:15 PM - 6:45 AM")).assertDoesNotExist()
        }
    }

    private fun ActivityScenario<PushSettingsActivity>.nextStartedActivity(): Intent {
        var intent: Intent? = null
        onActivity { intent = shadowOf(it).nextStartedActivity }
        return intent!!
    }

    /** Time formats may put a narrow or no-break space before AM/PM. */
    private fun plain(text: String) = text.replace('\u202F', ' ').replace('\u00A0', ' ')

    private fun hasPlainText(text: String) = SemanticsMatcher("text $text") { node ->
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.any { plain(it.text) == text }
    }
}
