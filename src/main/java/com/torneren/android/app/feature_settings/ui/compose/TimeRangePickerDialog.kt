/*
 * Shows a Material3 dialog holding two time picker states, start and end, laid out by
 * TimeRangePickerContent, and turns each confirmed hour and minute into zero-padded "HH:mm" text
 * for the caller. The top-level values are shared sizes and a color for the picker's layout.
 */
package com.torneren.android.app.feature_settings.ui.compose

import android.text.format.DateFormat
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TimePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import java.util.Locale
import net.sydalor.android.closings.TimeRangePickerContent

val cornerRadius = 28.dp
val spacerHeight = 16.dp
val startPadding = 16.dp
val bottomPadding = 8.dp
/** The unselected AM/PM text. */
val selectorColor = Color(0xFF49454F)

/**
 * The quiet-mode start/end time picker in a dialog, opened at the given times. [onConfirm] gets the
 * picked times as "HH:mm"; [onDismiss] is called on cancel or when the dialog is dismissed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TimeRangePickerDialog(
    initialStartHour: Int,
    initialStartMinute: Int,
    initialEndHour: Int,
    initialEndMinute: Int,
    onConfirm: (startTime: String, endTime: String) -> Unit,
    onDismiss: () -> Unit,
) {
    // The picker offers AM/PM unless the device uses 24-hour time; either way the state's hour
    // runs from 0 to 23.
    val is24Hour = DateFormat.is24HourFormat(LocalContext.current)
    val startState = rememberTimePickerState(initialStartHour, initialStartMinute, is24Hour)
    val endState = rememberTimePickerState(initialEndHour, initialEndMinute, is24Hour)
    // It starts at 0 and is remembered, so the chosen tab survives recomposition.
    val selectedTab = remember { mutableIntStateOf(0) }
    Dialog(onDismissRequest = onDismiss) {
        TimeRangePickerContent(
            containerColor = MaterialTheme.colorScheme.surface,
            pickerColor = MaterialTheme.colorScheme.primary,
            startState = startState,
            endState = endState,
            selectedTab = selectedTab,
            onDismiss = onDismiss,
            onConfirm = { start, end -> onConfirm(start.toTime(), end.toTime()) },
        )
    }
}

/**
 * For example, hour 7 and minute 5 become "07:05"; Locale.US keeps the digits ASCII in any locale.
 */
@OptIn(ExperimentalMaterial3Api::class)
private fun TimePickerState.toTime() = String.format(Locale.US, "%02d:%02d", hour, minute)
