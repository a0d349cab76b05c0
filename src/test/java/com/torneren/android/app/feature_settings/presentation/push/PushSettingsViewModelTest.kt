/*
 * Checks PushSettingsViewModel against the PushPreferences it reads and writes, both taken from
 * Koin, by calling its handlers and reading the view state after running the main looper.
 */
package com.torneren.android.app.feature_settings.presentation.push

import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.torneren.android.app.utils.preferences.PushPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PushSettingsViewModelTest {
    private val push = GlobalContext.get().get<PushPreferences>()
    private val viewModel = GlobalContext.get().get<PushSettingsViewModel>()
    /**
     * Each read first runs pending main looper tasks, so posted state updates are seen; a null
     * means no state has been published yet.
     */
    private val state get() = ShadowLooper.idleMainLooper().let { viewModel.viewState.value }

    @Test
    fun pickerOpensAtTheSavedTimesAndMalformedOnesGiveMidnight() {
        push.startTimePush = "22:30"
        // A saved time is read as hours and minutes: 22:30 gives 22 and 30, while 7, with no
        // minutes, gives 0 and 0 for the end.
        push.endTimePush = "7"
        viewModel.onQuietModeCardClicked()
        assertEquals(listOf(22, 30, 0, 0), state!!.let { listOf(it.initialStartHour, it.initialStartMinute, it.initialEndHour, it.initialEndMinute) })
        assertTrue(state!!.showTimeRangePicker)

        // A bad hour resets the whole time: ab:15 gives 0 and 0, not 0 and 15, while 06:05 gives 6
        // and 5.
        push.startTimePush = "ab:15"
        push.endTimePush = "06:05"
        viewModel.onQuietModeCardClicked()
        assertEquals(listOf(0, 0, 6, 5), state!!.let { listOf(it.initialStartHour, it.initialStartMinute, it.initialEndHour, it.initialEndMinute) })
    }

    @Test
    fun quietModeToggleIsIgnoredBeforeTheFirstState() {
        push.pushQuietModeEnabled = true
        // Toggling before onScreenStarted neither publishes a state nor changes the saved flag.
        viewModel.onQuietModeSwitchToggled()
        assertNull(state)
        assertTrue(push.pushQuietModeEnabled)

        viewModel.onScreenStarted()
        assertTrue(state!!.isQuietModeEnabled)
        viewModel.onQuietModeSwitchToggled()
        assertFalse(state!!.isQuietModeEnabled)
        assertFalse(push.pushQuietModeEnabled)
    }

    @Test
    fun dismissingThePickerClosesItAndKeepsQuietModeAsItWas() {
        push.startTimePush = "21:00"
        viewModel.onScreenStarted()
        assertFalse(state!!.showTimeRangePicker)
        // Switching quiet mode on from off opens the time picker instead of enabling it;
        // dismissing the picker leaves the flag off, the start time as saved, and no event.
        viewModel.onQuietModeSwitchToggled()
        assertTrue(state!!.showTimeRangePicker)
        viewModel.onTimeRangePickerDismissed()
        assertFalse(state!!.showTimeRangePicker)
        assertFalse(state!!.isQuietModeEnabled)
        assertFalse(push.pushQuietModeEnabled)
        assertEquals("21:00", push.startTimePush)
        assertNull(viewModel.events.value)
    }

    @Test
    fun pushRowOpensTheAppSettingsWhileTheAppMayNotNotify() {
        val notifications = ApplicationProvider.getApplicationContext<Application>().getSystemService(NotificationManager::class.java)
        // With notifications blocked for the app, the row leads to the app's notification
        // settings; once they are allowed, it leads to the settings of the general channel, named
        // by its id.
        shadowOf(notifications).setNotificationsEnabled(false)
        viewModel.onPushSwitchClicked()
        ShadowLooper.idleMainLooper()
        assertEquals(PushSettingsScreenEvent.OpenAppNotificationSettings, viewModel.events.value)

        shadowOf(notifications).setNotificationsEnabled(true)
        viewModel.onPushSwitchClicked()
        ShadowLooper.idleMainLooper()
        assertEquals(PushSettingsScreenEvent.OpenNotificationChannelSettings("new_notif_chan_general"), viewModel.events.value)
    }
}
