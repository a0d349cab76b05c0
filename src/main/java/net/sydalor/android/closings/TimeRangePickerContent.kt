/*
 * Renders the body of a time range dialog in which one Material 3 time picker is shared between a
 * start time and an end time. The caller owns both picker states and the selected tab index, so
 * edits persist while the user switches tabs. The tab row writes the index, the picker reads it to
 * choose which state to bind, and the confirm button hands both states back together.
 */
package net.sydalor.android.closings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Surface
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.TimePickerColors
import androidx.compose.material3.TimePickerDefaults
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.torneren.android.app.feature_settings.R
import com.torneren.android.app.feature_settings.ui.compose.bottomPadding
import com.torneren.android.app.feature_settings.ui.compose.cornerRadius
import com.torneren.android.app.feature_settings.ui.compose.selectorColor
import com.torneren.android.app.feature_settings.ui.compose.spacerHeight
import com.torneren.android.app.feature_settings.ui.compose.startPadding

/**
 * Content of the time range picker dialog: a start/end tab row, a [TimePicker] for the selected tab
 * and the cancel and confirm buttons.
 *
 * @param onDismiss called when the user dismisses the Dialog.
 * @param onConfirm called with the start and end TimePicker states when user pressed confirm button
 * @param containerColor the color used for the background of this time picker. Use [Color.Transparent] to have no color.
 * @param pickerColor the picker color
 */
@ExperimentalMaterial3Api
@Composable
internal fun TimeRangePickerContent(
    containerColor: Color,
    pickerColor: Color,
    startState: TimePickerState,
    endState: TimePickerState,
    selectedTab: MutableIntState,
    onDismiss: () -> Unit,
    onConfirm: (start: TimePickerState, end: TimePickerState) -> Unit,
) {
    // The surface clips the content to rounded corners and paints containerColor behind every
    // child, including the transparent tab row.
    Surface(
        shape = RoundedCornerShape(cornerRadius),
        color = containerColor,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each tab writes only 0 (start) or 1 (end) into selectedTab. Because that
            // MutableIntState is read during composition, a click recomposes this content and
            // rebinds the picker to the other state.
            TabRow(
                selectedTabIndex = selectedTab.intValue,
                contentColor = pickerColor,
                containerColor = Color.Transparent,
                tabs = {
                    Tab(
                        selected = selectedTab.intValue == 0,
                        onClick = { selectedTab.intValue = 0 },
                        text = { Text(stringResource(R.string.time_tab_label_start)) },
                    )
                    Tab(
                        selected = selectedTab.intValue == 1,
                        onClick = { selectedTab.intValue = 1 },
                        text = { Text(stringResource(R.string.time_tab_label_end)) },
                    )
                },
            )

            Spacer(Modifier.height(spacerHeight))

            // Any value other than 0 picks endState. For example, index 1 binds the end state, so
            // the displayed hour and minute switch to that state's values without copying anything
            // between the two states.
            val state = if (selectedTab.intValue == 0) startState else endState
            // The AM/PM selector fills its selected half with pickerColor and white text. The
            // highlighted hour or minute field uses pickerColor at 0.2 alpha as its background and
            // full pickerColor for its digits, so the digits stand out against their own tint.
            val colors: TimePickerColors =
                TimePickerDefaults.colors(
                    selectorColor = pickerColor,
                    periodSelectorSelectedContainerColor = pickerColor,
                    periodSelectorUnselectedContainerColor = containerColor,
                    periodSelectorSelectedContentColor = Color.White,
                    periodSelectorUnselectedContentColor = selectorColor,
                    timeSelectorSelectedContainerColor = pickerColor.copy(alpha = .2f),
                    timeSelectorSelectedContentColor = pickerColor,
                )

            TimePicker(
                state = state,
                colors = colors,
            )
            // This spacer matches the one above the picker and separates it from the button row.
            Spacer(Modifier.height(spacerHeight))

            // Horizontal padding applies startPadding to both the start and end edges, and
            // Arrangement.End pushes the buttons to the trailing side.
            Row(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = startPadding)
                        .padding(bottom = bottomPadding),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                // Cancel only forwards onDismiss and does not reset either state, so edits made
                // before cancelling remain in the caller's state objects.
                TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
                // Confirm passes both states whichever tab is showing. If the user never opens the
                // end tab, endState still holds whatever the caller initialized it with.
                TextButton(onClick = { onConfirm(startState, endState) }) {
                    Text(
                        stringResource(R.string.confirm),
                    )
                }
            }
        }
    }
}
