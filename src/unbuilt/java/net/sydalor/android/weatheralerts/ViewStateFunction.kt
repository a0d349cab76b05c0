/*
 * Wraps an AlertsActivity as a function that forwards each AlertsViewModel view state to its
 * onViewStateChanged.
 */
package net.sydalor.android.weatheralerts

import com.torneren.android.feature_weather_alerts.presentation.AlertsViewModel
import com.torneren.android.feature_weather_alerts.ui.AlertsActivity

class ViewStateFunction(private val receiver: AlertsActivity) : (AlertsViewModel.ViewState) -> Unit {
    override fun invoke(state: AlertsViewModel.ViewState) = receiver.onViewStateChanged(state)
}
