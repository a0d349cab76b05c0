/*
 * Immutable snapshot of the push settings screen that the view model rebuilds and posts whole; the
 * view model always fills its picker hour and minute fields from stored quiet-mode times.
 */
package com.torneren.android.app.feature_settings.presentation.push

data class PushSettingsViewState(
    val isPushEnabled: Boolean = false,
    val isSoundEnabled: Boolean = false,
    val isVibrateEnabled: Boolean = false,
    val isQuietModeEnabled: Boolean = false,
    val quietModeTimeRange: String = "",
    val showTimeRangePicker: Boolean = false,
    val initialStartHour: Int = 22,
    val initialStartMinute: Int = 0,
    val initialEndHour: Int = 7,
    val initialEndMinute: Int = 0,
) {
    /**
     * Mirrors isPushEnabled only.
     */
    val areSecondaryControlsEnabled: Boolean
        get() = isPushEnabled
}
