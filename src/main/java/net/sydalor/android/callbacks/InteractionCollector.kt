/*
 * Suspends while collecting the source's interaction flow, passing each emission to an
 * InteractionListCollector over the given list, so it must run inside a coroutine.
 */
package net.sydalor.android.callbacks

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.snapshots.SnapshotStateList

public suspend fun InteractionCollector(
    interactionSource: MutableInteractionSource,
    interactions: SnapshotStateList<Interaction>,
) {
    // Mirrors every emitted interaction into the given state list
    interactionSource.interactions.collect(InteractionListCollector(interactions))
}
