/*
 * Drives the push notification settings screen. It reads system channel flags and stored
 * quiet-mode times into a PushSettingsViewState on LiveData, and posts one-shot events that open
 * system settings or show a toast. The push, sound and vibrate switches change nothing here; they
 * route to system settings, and the next onScreenStarted rebuilds the state. Quiet mode turns off
 * directly but turns on only after the time range picker is confirmed.
 */
package com.torneren.android.app.feature_settings.presentation.push

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.torneren.android.app.application.HTVViewModel
import com.torneren.android.app.feature_settings.domain.push.GetFormattedQuietModeTimeRange
import com.torneren.android.app.feature_settings.domain.push.NotificationSettingsProvider
import com.torneren.android.app.utils.CoroutineDispatcherProvider
import com.torneren.android.app.utils.QuietModePushSettings
import com.torneren.android.app.utils.SingleLiveEvent

class PushSettingsViewModel(
    dispatchers: CoroutineDispatcherProvider,
    private val notificationSettingsProvider: NotificationSettingsProvider,
    private val quietModePushSettings: QuietModePushSettings,
    private val getFormattedQuietModeTimeRange: GetFormattedQuietModeTimeRange
) : HTVViewModel(dispatchers) {

    private val mutableViewState = MutableLiveData<PushSettingsViewState>()
    val viewState: LiveData<PushSettingsViewState> = mutableViewState

    val events = SingleLiveEvent<PushSettingsScreenEvent>()

    /**
     * Rebuilds the whole state from the providers, so changes made in system settings show up when
     * the screen returns.
     */
    fun onScreenStarted() {
        postViewState()
    }

    fun onPushSwitchClicked() {
        // When push is off for the whole app, this routes to the app-level settings rather than
        // the channel settings.
        if (notificationSettingsProvider.isPushEnabledForApp()) {
            events.postValue(PushSettingsScreenEvent.OpenNotificationChannelSettings(CHANNEL_ID_MAIN))
        } else {
            events.postValue(PushSettingsScreenEvent.OpenAppNotificationSettings)
        }
    }

    fun onSoundSwitchClicked() {
        events.postValue(PushSettingsScreenEvent.OpenNotificationChannelSettings(CHANNEL_ID_MAIN))
    }

    fun onVibrateSwitchClicked() {
        events.postValue(PushSettingsScreenEvent.OpenNotificationChannelSettings(CHANNEL_ID_MAIN))
    }

    fun onQuietModeSwitchToggled() {
        // Does nothing until a state has been delivered, so onScreenStarted must run first.
        val currentState = mutableViewState.value ?: return
        if (currentState.isQuietModeEnabled) {
            quietModePushSettings.pushQuietModeEnabled = false
            postViewState()
        } else {
            // Enabling is deferred: quiet mode stays off until onTimeRangeConfirmed, and
            // dismissing the picker reposts the stored state so the switch falls back to off.
            openTimeRangePicker()
        }
    }

    fun onQuietModeCardClicked() {
        openTimeRangePicker()
    }

    fun onTimeRangeConfirmed(startTime: String, endTime: String) {
        // Times are stored before the flag is set and before postViewState reads them back; for
        // example, "23:15" seeds the picker with hour 23 and minute 15.
        quietModePushSettings.startTimePush = startTime
        quietModePushSettings.endTimePush = endTime
        quietModePushSettings.pushQuietModeEnabled = true
        events.postValue(PushSettingsScreenEvent.ShowToast("Quiet mode set: ${getFormattedQuietModeTimeRange.execute()}"))
        postViewState()
    }

    fun onTimeRangePickerDismissed() {
        postViewState()
    }

    private fun openTimeRangePicker() {
        val (startH, startM) = parseTime(quietModePushSettings.startTimePush)
        val (endH, endM) = parseTime(quietModePushSettings.endTimePush)
        // Keeps the current fields and only opens the picker, seeded with the stored times;
        // postViewState later sets showTimeRangePicker back to false.
        mutableViewState.postValue(
            (mutableViewState.value ?: PushSettingsViewState()).copy(
                showTimeRangePicker = true,
                initialStartHour = startH,
                initialStartMinute = startM,
                initialEndHour = endH,
                initialEndMinute = endM
            )
        )
    }

    private fun postViewState() {
        val (startH, startM) = parseTime(quietModePushSettings.startTimePush)
        val (endH, endM) = parseTime(quietModePushSettings.endTimePush)

        val newState = PushSettingsViewState(
            isPushEnabled = notificationSettingsProvider.isPushEnabled(CHANNEL_ID_MAIN),
            isSoundEnabled = notificationSettingsProvider.isSoundEnabled(CHANNEL_ID_MAIN),
            isVibrateEnabled = notificationSettingsProvider.isVibrateEnabled(CHANNEL_ID_MAIN),
            isQuietModeEnabled = quietModePushSettings.pushQuietModeEnabled,
            quietModeTimeRange = if (quietModePushSettings.pushQuietModeEnabled) getFormattedQuietModeTimeRange.execute() else "",
            showTimeRangePicker = false,
            initialStartHour = startH,
            initialStartMinute = startM,
            initialEndHour = endH,
            initialEndMinute = endM
        )
        mutableViewState.postValue(newState)
    }

    private companion object {
        /**
         * Push, sound and vibrate all read and open this one channel.
         */
        const val CHANNEL_ID_MAIN = "new_notif_chan_general"

        // Parses "HH:mm"; malformed input yields 0 to 0.
        fun parseTime(time: String): Pair<Int, Int> {
            return try {
                val parts = time.split(":")
                parts[0].toInt() to parts[1].toInt()
            } catch (e: Exception) {
                0 to 0
            }
        }
    }
}
