/*
 * Adapts GestureDetector callbacks for two views picked by kind: 0 for a bottom-sheet drag handle
 * and 1 for a large image view. Every callback that the current kind does not handle falls back to
 * the SimpleOnGestureListener default. For kind 1, single taps and long presses become
 * performClick and performLongClick, but only while the inner _draweeView is visible. For kind 0,
 * onDown returns the handle's clickability, a double tap hides a hideable sheet, and a confirmed
 * single tap is delegated to the handle's a method.
 */
package net.sydalor.android.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import me.relex.largeimage.LargeDraweeView

class ViewGestureListener(val view: View, val kind: Int) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        when (kind) {
            1 -> {
                return (view as LargeDraweeView).run {
                    // While _draweeView is hidden the tap returns false, so it is not consumed and
                    // no click is performed.
                    if (_draweeView.visibility == View.VISIBLE) {
                        this.performClick()
                        return true
                    }
                    false
                }
            }
            else -> {
                return super.onSingleTapUp(e)
            }
        }
    }
    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                return (view as BottomSheetDragHandleView).run {
                    // A null f or a sheet that cannot hide falls back to the default, which
                    // returns false and leaves the sheet state unchanged.
                    if (f != null && f!!.isHideable) {
                        f!!.state = BottomSheetBehavior.STATE_HIDDEN
                        return true
                    }
                    super.onDoubleTap(e)
                }
            }
            else -> {
                return super.onDoubleTap(e)
            }
        }
    }
    override fun onDown(e: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                return (view as BottomSheetDragHandleView).run {
                    // The detector reports this value as its answer to ACTION_DOWN, so a
                    // non-clickable handle declines the rest of the gesture.
                    isClickable
                }
            }
            else -> {
                return super.onDown(e)
            }
        }
    }
    override fun onLongPress(e: MotionEvent) {
        when (kind) {
            1 -> {
                (view as LargeDraweeView).run {
                    // Long presses return nothing, so a hidden _draweeView just skips the long
                    // click.
                    if (_draweeView.visibility == View.VISIBLE) {
                        this.performLongClick()
                    }
                }
            }
            else -> {
                super.onLongPress(e)
            }
        }
    }
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                return (view as BottomSheetDragHandleView).run {
                    // The confirmed tap arrives only after no second tap has followed, so it never
                    // fires for the double tap that hides the sheet. Its result is whatever a()
                    // returns.
                    a()
                }
            }
            else -> {
                return super.onSingleTapConfirmed(e)
            }
        }
    }

}
