@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package net.sydalor.android.callbacks

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.material3.SliderState
import androidx.compose.ui.geometry.Offset

/**
 * Forwards a press on the slider track to [state].
 */
fun handleSliderPress(state: SliderState): suspend PressGestureScope.(Offset) -> Unit = { offset ->
    state.onPress(offset)
}
