@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.callbacks

import androidx.compose.material3.TimePickerState
import androidx.compose.material3.hourForDisplay
import androidx.compose.material3.toLocalString
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Time picker callbacks sharing one class; [id] selects which one runs:
 * 0 and 1 create the hour and minute text field states, 2 switches to AM, others switch to PM.
 */
class TimePickerLambda(val state: TimePickerState, val id: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                // Pads to at least two digits, so hour 7 is shown as 07.
                mutableStateOf(TextFieldValue(state.hourForDisplay.toLocalString(2)))
            }
            1 -> {
                mutableStateOf(TextFieldValue(state.minute.toLocalString(2)))
            }
            2 -> {
                // Hour runs 0 to 23, so 15 becomes 3. An hour already in AM is left alone, so
                // repeated presses do nothing.
                if (state.isAfternoon) {
                    state.hour = state.hour - 12
                }
                Unit
            }
            else -> {
                // Hour 9 becomes 21. An hour already in PM is left unchanged.
                if (!state.isAfternoon) {
                    state.hour = state.hour + 12
                }
                Unit
            }
        }
    }
}
