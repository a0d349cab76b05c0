/*
 * A measure policy whose only effect is to copy its layout direction into the shared
 * PopupLayoutState on each measure pass.
 */
package net.sydalor.android.popupsupport

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.LayoutDirection

class LayoutDirectionMeasurePolicy(
    val popupState: PopupLayoutState,
    val layoutDirection: LayoutDirection
) :
    MeasurePolicy {
    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult {
        popupState.layoutDirection = layoutDirection
        // Children are ignored, and the layout reports a zero size with nothing placed.
        return layout(0, 0) {}
    }
}
