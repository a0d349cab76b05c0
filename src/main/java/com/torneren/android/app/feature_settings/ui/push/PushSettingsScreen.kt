/*
 * Compose push settings screen driven by PushSettingsViewModel. It turns the view model's LiveData
 * view state into Compose state and draws one switch row per setting. It shows the quiet-mode card
 * only while quiet mode is on and opens the time range picker while the state asks for it. Each
 * tap goes to a view-model handler, and the screen changes only when a new state is posted.
 */
package com.torneren.android.app.feature_settings.ui.push

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.torneren.android.app.feature_settings.R
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewModel
import com.torneren.android.app.feature_settings.presentation.push.PushSettingsViewState
import com.torneren.android.app.feature_settings.ui.compose.TimeRangePickerDialog

/**
 * The push settings: push, sound and vibrate as the system has them (a tap opens the system's settings),
 * and quiet mode with its time range, edited in the time range picker.
 */
@Composable
fun PushSettingsScreen(viewModel: PushSettingsViewModel) {
    // Until the LiveData has a value, a default PushSettingsViewState is shown.
    val state by viewModel.viewState.asState(PushSettingsViewState())
    MaterialTheme {
        Column {
            SwitchRow(R.string.push_settings_push, state.isPushEnabled, true, viewModel::onPushSwitchClicked)
            // The sound and vibrate rows take taps only when the state enables secondary controls;
            // the push and quiet mode rows always do.
            SwitchRow(R.string.push_settings_sound, state.isSoundEnabled, state.areSecondaryControlsEnabled, viewModel::onSoundSwitchClicked)
            SwitchRow(R.string.push_settings_vibrate, state.isVibrateEnabled, state.areSecondaryControlsEnabled, viewModel::onVibrateSwitchClicked)
            SwitchRow(R.string.push_settings_quiet_mode, state.isQuietModeEnabled, true, viewModel::onQuietModeSwitchToggled)
            if (state.isQuietModeEnabled) {
                Card(
                    onClick = viewModel::onQuietModeCardClicked,
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                ) {
                    Column(Modifier.padding(16.dp)) {
                        Text(stringResource(R.string.push_settings_quiet_mode_description), style = MaterialTheme.typography.bodyMedium)
                        Text(state.quietModeTimeRange, style = MaterialTheme.typography.titleMedium)
                    }
                }
            }
        }
        // The dialog stays composed for as long as showTimeRangePicker is true, so closing it
        // depends on the view model clearing that flag after confirm or dismiss.
        if (state.showTimeRangePicker) {
            TimeRangePickerDialog(
                initialStartHour = state.initialStartHour,
                initialStartMinute = state.initialStartMinute,
                initialEndHour = state.initialEndHour,
                initialEndMinute = state.initialEndMinute,
                onConfirm = viewModel::onTimeRangeConfirmed,
                onDismiss = viewModel::onTimeRangePickerDismissed,
            )
        }
    }
}

/** A labelled switch; the whole row takes the tap, and the switch only shows [checked]. */
@Composable
private fun SwitchRow(label: Int, checked: Boolean, enabled: Boolean, onClick: () -> Unit) {
    // toggleable's new value is dropped and onClick runs instead, so the switch flips only when
    // the view model posts a changed state.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .toggleable(value = checked, enabled = enabled, role = Role.Switch, onValueChange = { onClick() })
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(stringResource(label), modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
        // A null onCheckedChange makes the switch display-only, so the tap goes to the row's
        // toggleable.
        Switch(checked = checked, onCheckedChange = null, enabled = enabled)
    }
}

/** The LiveData's latest value as Compose state, observed while the screen's lifecycle owner lives. */
@Composable
private fun <T> LiveData<T>.asState(initial: T): State<T> {
    val owner = LocalLifecycleOwner.current
    // The first value is the LiveData's current one if it has one, so a cached state shows without
    // a frame of defaults.
    val state = remember { mutableStateOf(value ?: initial) }
    // Keyed on the LiveData and the owner: if either changes, the old observer is removed and a
    // new one registered.
    DisposableEffect(this, owner) {
        val observer = Observer<T> { state.value = it }
        // LiveData delivers values only while the owner is at least started.
        observe(owner, observer)
        onDispose { removeObserver(observer) }
    }
    return state
}
