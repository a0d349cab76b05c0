package net.sydalor.android.callbacks

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

/**
 * Collects every interaction emitted by [interactionSource] into [interactions].
 */
fun collectInteractions(
    interactionSource: MutableInteractionSource,
    interactions: SnapshotStateList<Interaction>,
): suspend CoroutineScope.() -> Unit = {
    interactionSource.interactions.collect(InteractionListUpdater(interactions))
}
