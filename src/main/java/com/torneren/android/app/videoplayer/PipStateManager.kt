package com.torneren.android.app.videoplayer

/**
 * Interface for managing Picture-in-Picture (PiP) state for the video player.
 *
 * Implementations of this interface are responsible for tracking whether PiP is active
 * and handling actions related to PiP.
 */
interface PipStateManager {
    /**
     * Read-only here. State changes go through setPipActive, which can also take a close callback.
     */
    val isPipActive: Boolean

    /**
     * Updates the Picture-in-Picture (PiP) state.
     * @param active True if PiP is active, false otherwise.
     * @param onCloseRequested Optional callback to be invoked when PiP is closed.
     */
    fun setPipActive(
        active: Boolean,
        onCloseRequested: (() -> Unit)? = null,
    )

    fun closePipIfActive()
}
