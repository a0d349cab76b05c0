/*
 * Passes Compose interactions through one shared flow with no replay, so collectors see only what
 * is emitted after they start. With 16 buffer slots and the oldest dropped on overflow, emit never
 * suspends and tryEmit always returns true.
 */
package net.sydalor.android.a2

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class MutableInteractionSourceImpl : MutableInteractionSource {
    @JvmField
    val interactionFlow = MutableSharedFlow<Interaction>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )


    override suspend fun emit(interaction: Interaction) {
        interactionFlow.emit(interaction)
    }

    override val interactions: Flow<Interaction> get() = interactionFlow

    override fun tryEmit(interaction: Interaction): Boolean {
        return interactionFlow.tryEmit(interaction)
    }
}
