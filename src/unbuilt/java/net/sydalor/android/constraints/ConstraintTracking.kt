package net.sydalor.android.constraints

import androidx.work.impl.constraints.controllers.BaseConstraintController
import androidx.work.impl.constraints.controllers.`BaseConstraintController$track$1$listener$1`
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import net.sydalor.android.callbacks.CloseAction

/**
 * Adds a listener to the controller's tracker, then suspends until the producer scope is closed.
 */
suspend fun ProducerScope<Any>.trackConstraint(controller: BaseConstraintController<Any>) {
    // The listener is created and added before awaitClose, so it stays registered for as long as
    // the producer scope is open.
    val listener = `BaseConstraintController$track$1$listener$1`(controller, this)
    controller.tracker.addListener(listener)

    // awaitClose suspends until the channel closes or the coroutine is cancelled, then runs the
    // CloseAction given the controller and listener.
    awaitClose(CloseAction(11, controller, listener))
}
