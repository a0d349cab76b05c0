/*
 * Routes layout changes of a view to one of five handlers chosen by kind, casting target to the
 * type that kind implies on every call. Kind 0 reports the view's window position whenever any
 * edge moves. Kinds 1 and 2 react only when the size changes, and kind 3 recomputes a collapsed
 * flag from content and child sizes. Any other kind resizes another view to fit the changed one.
 * Kinds 1 and 3 post their follow-up work to the view's queue rather than running it inside the
 * layout callback.
 */
package net.sydalor.android.adapters2

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.positionInWindow
import androidx.media3.ui.PlayerControlView
import androidx.media3.ui.l
import com.google.android.material.badge.BadgeUtils
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.navigation.NavigationBarItemView
import com.pubmatic.sdk.common.b_2
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.channels.ProducerScope
import net.sydalor.android.actions.PostedAction

// Layout-change listener whose behaviour is selected by [kind].
class LayoutChangeDispatcher(val target: Any, val kind: Int) : View.OnLayoutChangeListener {

    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        when (kind) {
            // A move with unchanged size still sends; trySend never suspends and drops the
            // position if the channel cannot accept it.
            0 -> if ((left != oldLeft) || (right != oldRight) || (top != oldTop) || (bottom != oldBottom)) (target as ProducerScope<Any?>).trySend(v.positionInWindow())
            1 -> {
                val lm = target as CarouselLayoutManager
                // Only width and height are compared, so a pure move posts nothing; e.g. left 0→10
                // and right 100→110 keeps the width at 100.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) v.post(b_2(lm, 29))
            }

            2 -> {
                val ctrl = target as PlayerControlView
                val margin = ctrl.t
                // Nothing happens unless the size changed and isShowing is true.
                if ((right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) && ctrl.s.isShowing) {
                    ctrl.p()
                    // x is the control width minus the width of ctrl.s minus the margin, and y is
                    // its negated height minus the margin; e.g. 400, 120 and 8 give x 272, and
                    // height 50 gives y −58.
                    ctrl.s.update(v, ctrl.getWidth() - ctrl.s.width - margin, -ctrl.s.height - margin, -1, -1)
                }
            }

            3 -> {
                val tb = target as l
                val contentWidth = tb.a.width - tb.a.paddingLeft - tb.a.paddingRight
                val contentHeight = tb.a.height - tb.a.paddingBottom - tb.a.paddingTop
                val titleView = tb.d
                val titleWidth = l.c(titleView) - (if (titleView != null) titleView.paddingLeft + titleView.paddingRight else 0)
                // Vertical margins are added and vertical padding subtracted; a null title view
                // counts as 0.
                val titleHeight = if (titleView == null) 0 else titleView.height + ((titleView.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.topMargin + it.bottomMargin } ?: 0) - (if (titleView != null) titleView.paddingTop + titleView.paddingBottom else 0)
                val subtitleWidth = l.c(tb.j) + l.c(tb.l)
                val expectedHeight = (if (tb.e == null) 0 else tb.e.height + ((tb.e.layoutParams as? ViewGroup.MarginLayoutParams)?.let { it.topMargin + it.bottomMargin } ?: 0))
                // E.g. contentWidth 300 beats max(200, 250), and contentHeight 150 beats 40 * 2 + 60
                // = 140, so it is not collapsed.
                val collapse = !(contentWidth > max(titleWidth, subtitleWidth) && contentHeight > expectedHeight * 2 + titleHeight)
                // Posting only when the flag flips avoids queueing the same work on every layout
                // pass.
                if (tb.B != collapse) {
                    tb.B = collapse
                    v.post(PostedAction(tb, 1))
                }
                // While not collapsed, any width change posts the second action, even if the flag
                // did not flip.
                if (!tb.B && right - left != oldRight - oldLeft) v.post(PostedAction(tb, 2))
            }

            else -> {
                val nb = target as NavigationBarItemView
                val activeMarker = nb.s
                // Badge bounds are recomputed only while nb.u is visible and nb.b0 is non-null.
                if (nb.u.visibility == View.VISIBLE) nb.b0?.let { BadgeUtils.setBadgeDrawableBounds(it, nb.u, null) }
                val lp = nb.r.layoutParams as FrameLayout.LayoutParams
                // Size includes the view's margins; e.g. width 48 with 8 on each side gives w 64.
                val w = right - left + lp.rightMargin + lp.leftMargin
                val h = bottom - top + lp.topMargin + lp.bottomMargin
                var sizeChanged = false
                val mode = nb.c0
                if (mode == 1 && nb.T == -2) {
                    val alp = activeMarker.layoutParams as FrameLayout.LayoutParams
                    val wAdjust = nb.T == -2 && activeMarker.measuredWidth != w
                    if (wAdjust) {
                        // e.g. w 64, R_2 120, measured width 200 and W 30 give max(64, min(120,
                        // 140)) = 120.
                        alp.width = max(w, min(nb.R_2, nb.measuredWidth - nb.W * 2))
                        sizeChanged = true
                    }
                    // Height only grows: a marker already at least h tall is left unchanged.
                    val hAdjust = activeMarker.measuredHeight < h
                    if (hAdjust) {
                        alp.height = h; sizeChanged = true
                    }
                    // Params are reassigned only when something changed, since setting
                    // layoutParams requests a new layout.
                    if (sizeChanged) activeMarker.layoutParams = alp
                }
            }
        }
    }
}
