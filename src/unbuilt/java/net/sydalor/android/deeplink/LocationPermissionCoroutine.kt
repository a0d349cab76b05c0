/*
 * Branches on whether the given activity already holds location permission. If it does, the solver
 * shows its already-granted dialog; if not, the onboarding disclaimer is accepted first and
 * permission is then requested without a rationale.
 */
package net.sydalor.android.deeplink

import com.torneren.android.app.application.HTVActivity
import com.torneren.android.app.application.deeplink.DeeplinkSolverImpl
import com.torneren.android.app.utils.DataUtils

class LocationPermissionCoroutine(
    private val activeActivity: HTVActivity,
    private val solver: DeeplinkSolverImpl
) {

   fun run() {
        if(DataUtils.hasLocationPermission(activeActivity)) {
            solver.showAlreadyGotPermissionDialog(activeActivity)
        } else {
            solver.acceptDisclaimerFromOnboarding()
            activeActivity.askForLocationPermissionsWithoutRationale(95, false)
        }
    }
}
