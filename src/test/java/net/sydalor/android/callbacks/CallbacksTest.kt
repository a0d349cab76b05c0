/*
 * Tests call TimePickerLambda and InteractionCollector directly, outside any composition.
 * TimePickerLambda(state, 2) moves a PM hour to AM and (state, 3) moves an AM hour to PM; each
 * leaves the hour alone when it is already on that half. (state, 0) returns the hour text field.
 * InteractionCollector collects a MutableInteractionSource into a snapshot list, adding each start
 * interaction and removing it when its matching end arrives.
 */
package net.sydalor.android.callbacks

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallbacksTest {

    @Test
    fun timePickerSwitchesBetweenAmAndPmOnlyOnce() {
        // With 24-hour mode off, 15:30 is 3:30 PM.
        val state = TimePickerState(15, 30, false)
        TimePickerLambda(state, 2).invoke()
        // Switching to AM subtracts 12: 15 becomes 3.
        assertEquals(3, state.hour)
        TimePickerLambda(state, 2).invoke()
        // The hour is already AM, so a second call changes nothing.
        assertEquals(3, state.hour)
        @Suppress("UNCHECKED_CAST")
        val hourField = TimePickerLambda(state, 0).invoke() as MutableState<TextFieldValue>
        // The hour text is zero-padded to two digits.
        assertEquals("03", hourField.value.text)
        TimePickerLambda(state, 3).invoke()
        assertEquals(15, state.hour)
        TimePickerLambda(state, 3).invoke()
        assertEquals(15, state.hour)
        // Midnight and noon sit on the boundary: 0 goes to 12 on PM, 12 back to 0 on AM.
        val midnight = TimePickerState(0, 0, false)
        TimePickerLambda(midnight, 3).invoke()
        assertEquals(12, midnight.hour)
        TimePickerLambda(midnight, 2).invoke()
        assertEquals(0, midnight.hour)
    }

    @Test
    fun interactionListHoldsOnlyTheInteractionsStillGoingOn() = runBlocking {
        val source = MutableInteractionSource()
        val interactions = mutableStateListOf<Interaction>()
        // UNDISPATCHED starts the collector right away, so it is already collecting when the first
        // interaction is emitted.
        val job = launch(start = CoroutineStart.UNDISPATCHED) { InteractionCollector(source, interactions) }
        suspend fun send(interaction: Interaction) {
            source.emit(interaction)
            // yield lets the collector, on the same runBlocking thread, handle the emission before
            // the test goes on.
            yield()
        }
        val press = PressInteraction.Press(Offset.Zero)
        val drag = DragInteraction.Start()
        val focus = FocusInteraction.Focus()
        val hover = HoverInteraction.Enter()
        listOf(press, drag, focus, hover).forEach { send(it) }
        assertEquals(listOf(press, drag, focus, hover), interactions.toList())
        // Release and Cancel each remove the start they refer to, so focus and hover remain.
        send(PressInteraction.Release(press))
        send(DragInteraction.Cancel(drag))
        assertEquals(listOf(focus, hover), interactions.toList())
        send(FocusInteraction.Unfocus(focus))
        send(HoverInteraction.Exit(hover))
        assertTrue(interactions.isEmpty())
        // The collector never ends by itself; cancelling it lets runBlocking return.
        job.cancel()
    }
}
