/*
 * Accessibility action that stands in for a promo button tap: kind 0 clicks the network news
 * button, any other kind clicks the network shows button, and it always reports the action as
 * handled.
 */
package net.sydalor.android.cache2

import android.view.View

import androidx.core.view.accessibility.AccessibilityViewCommand

import com.torneren.android.app.feed.views.OnAirPromoViewHolder

class OnAirPromoAccessibilityCommand(
    @JvmField val holder: OnAirPromoViewHolder,
    @JvmField val kind: Int
) : AccessibilityViewCommand {

    override fun perform(target: View, args: AccessibilityViewCommand.CommandArguments?): Boolean {
        if (kind != 0) holder.binding.onAirPromoNetworkShowsBt.callOnClick()
        else holder.binding.onAirPromoNetworkNewsBt.callOnClick()
        return true
    }
}
