/*
 * Accessibility action that maps kind to a click on a weather header control: 0 is locate-me, 1
 * the alerts count, 2 the closings count, and any other value the change-location button. perform
 * always returns true, so the action counts as handled whatever callOnClick reports.
 */
package net.sydalor.android.cache2

import android.view.View

import androidx.core.view.accessibility.AccessibilityViewCommand

import com.torneren.android.app.feed.views.WeatherHomeViewHolder

class WeatherHomeAccessibilityCommand(
    @JvmField val holder: WeatherHomeViewHolder,
    @JvmField val kind: Int
) : AccessibilityViewCommand {

    override fun perform(target: View, args: AccessibilityViewCommand.CommandArguments?): Boolean {
        when (kind) {
            0 -> holder.binding.topContainer.locateMeBt.callOnClick()
            1 -> holder.binding.topContainer.alertsCountTv.callOnClick()
            2 -> holder.binding.topContainer.closingsCountTv.callOnClick()
            else -> holder.binding.topContainer.changeLocationBt.callOnClick()
        }
        return true
    }
}
