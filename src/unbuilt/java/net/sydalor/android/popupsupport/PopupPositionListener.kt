/*
 * Feeds layout callbacks into the shared PopupLayoutState: kind 0 takes anchor coordinates and
 * stores the parent's bounds in the window, and any other kind stores the popup content size. Each
 * write is followed by updatePosition, so the position is recomputed from the newest anchor bounds
 * and size.
 */
package net.sydalor.android.popupsupport

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import net.sydalor.android.math.MathUtils

class PopupPositionListener(
    val popupState: PopupLayoutState,
    val kind: Int
): (Any) -> Unit {
        override fun invoke(p1: Any) {
            when (kind) {
                0 -> {
                    val coordinates = p1 as LayoutCoordinates
                    // Throws if the coordinates have no parent layout; the bounds come from the
                    // parent, not from this node.
                    val parentCoordinates = coordinates.parentLayoutCoordinates!!
                    val size = parentCoordinates.size
                    val offset = parentCoordinates.positionInWindow()
                    val bounds = IntRect(
                        offset = IntOffset(
                            MathUtils.roundToInt(offset.x),
                            MathUtils.roundToInt(offset.y)
                        ),
                        size = size
                    )
                    popupState.anchorBounds.value = bounds
                    popupState.updatePosition()
                }
                else -> {
                    val size = p1 as IntSize
                    popupState.popupContentSize.value = size
                    popupState.updatePosition()
                }
            }
        }
    }
