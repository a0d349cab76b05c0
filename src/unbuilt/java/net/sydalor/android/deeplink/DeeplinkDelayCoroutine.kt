/*
 * After a 500 ms suspend, this checks the solver's activity tracker. Only when the app is in the
 * foreground and has an active activity does it switch to the main thread and run the
 * location-permission step for that activity.
 */
package net.sydalor.android.deeplink

import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.application.deeplink.DeeplinkSolverImpl

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeeplinkDelayCoroutine(
    private val solver: DeeplinkSolverImpl
) {

    suspend fun run() {
        kotlinx.coroutines.delay(500)

        val activeActivity: HTVActivity? = solver.activityTracker.activeActivity

        if (solver.activityTracker.isForeground() && activeActivity != null) {
            withContext(Dispatchers.Main) {
            LocationPermissionCoroutine(activeActivity, solver).run()
            }
        }
    }
}
