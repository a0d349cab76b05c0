/*
 * Turns off storm-approaching alerts. A loading view stays up while the unregister call suspends.
 * On failure it shows a toast and leaves the setting and switch on.
 */
package net.sydalor.android.weather

import android.view.View
import com.torneren.android.app.feature_severe_weather.SevereWeatherAlertsActivity
import torneren.android.feature_common.R

suspend fun SevereWeatherAlertsActivity.stormUnregisterCoroutine() {
    binding.severeWeatherLoadingUI.visibility = View.VISIBLE
    val unregisterSuccess = twcAlertManager.unregisterForStormApproaching()
    binding.severeWeatherLoadingUI.visibility = View.GONE

    if (!unregisterSuccess) {
        showHtvToast(R.string.severe_weather_problem)
    }
    // Success turns the feature off; failure keeps it on so the UI matches the registration that
    // is still in place.
    isStormApproachingEnabled = !unregisterSuccess
    setStormApproachingUi(!unregisterSuccess)
}
