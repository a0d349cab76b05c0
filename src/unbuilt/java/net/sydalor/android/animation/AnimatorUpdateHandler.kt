/*
 * Pushes each frame of a ValueAnimator into one of several view or drawable targets, chosen by the
 * integer kind fixed at construction. One listener class serves many unrelated animations: on
 * every tick, onAnimationUpdate casts target to the type its kind expects and writes the animated
 * value or fraction into it. The caller must pair kind with a matching target and with an animator
 * that produces the matching value type (Float, Int or FloatArray), or the casts throw
 * ClassCastException on the first frame. Any kind outside 0 to 10 treats target as an ImageButton.
 */
package net.sydalor.android.animation

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.widget.ImageButton
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import androidx.media3.ui.DefaultTimeBar
import com.google.android.material.animation.AnimationUtils
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.internal.FadeThroughDrawable
import com.google.android.material.navigation.DrawerLayoutUtils
import com.google.android.material.progressindicator.DeterminateDrawable
import com.google.android.material.search.g
import net.sydalor.android.drawable.FadeDrawableHolder
import net.sydalor.android.overlay.FadeTarget

/**
 * target is typed as Any, so nothing checks at construction that it suits kind; the mismatch only
 * shows when the animator first ticks.
 */
class AnimatorUpdateHandler(val target: Any, val kind: Int) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                (target as TooltipSliderView).run {
                    val floatValue = animation.animatedValue as Float
                    // Every label gets the same reveal fraction, and then a single
                    // postInvalidateOnAnimation schedules one redraw for the next frame instead of
                    // one redraw per label.
                    for (drawable in labels) {
                        drawable.setRevealFraction(floatValue)
                    }
                    this.postInvalidateOnAnimation()
                }
            }
            1 -> {
                (target as Drawable).run {
                    // This branch needs an animator that produces Int values, unlike the Float
                    // branches around it.
                    this.setLevel(
                        animation.animatedValue as Int
                    )
                }
            }
            2 -> {
                (target as FadeDrawableHolder).run {
                    val floatValue = animation.animatedValue as Float
                    // The fraction becomes an 8-bit alpha by truncation, not rounding: 0.5 gives
                    // (255 * 0.5).toInt() = 127. fadeFraction keeps the unconverted float.
                    this.fadeDrawable.setAlpha((255.0f * floatValue).toInt())
                    this.fadeFraction = floatValue
                }
            }
            3 -> {
                (target as FadeTarget).run {
                    this.fadeView.alpha = (animation.animatedValue as Float)
                }
            }
            4 -> {
                (target as DefaultTimeBar).run {
                    // The value is stored before invalidate is called, so the redraw that the call
                    // requests reads the new value.
                    this.G = (animation.animatedValue as Float)
                    this.invalidate(this.b)
                }
            }
            5 -> {
                (target as ClippableRoundedCornerLayout).run {
                    // The animator must produce a FloatArray; each frame replaces all of the
                    // corner radii with it.
                    this.updateCornerRadii(animation.animatedValue as FloatArray)
                }
            }
            6 -> {
                (target as DrawerLayout).run {
                    // Only the alpha of the fixed color changes. lerp runs from
                    // DrawerLayoutUtils.a at fraction 0 down to 0 at fraction 1, so at fraction
                    // 0.5 the alpha is halfway between the two, and the scrim ends fully
                    // transparent.
                    this.setScrimColor(
                        ColorUtils.setAlphaComponent(
                            0x99000000.toInt(),
                            AnimationUtils.lerp(
                                DrawerLayoutUtils.a, 0, animation.animatedFraction
                            )
                        )
                    )
                }
            }
            7 -> {
                (target as DeterminateDrawable).run {
                    // This branch reads the fraction from the drawable's own v animator passed
                    // through w's getInterpolation, not from the animation argument.
                    this.r.e = this.w.getInterpolation(
                        this.v.animatedFraction
                    )
                }
            }
            8 -> {
                (target as DrawerArrowDrawable).run {
                    this.setProgress((animation.animatedValue as Float))
                }
            }
            9 -> {
                (target as FadeThroughDrawable).run {
                    this.setProgress((animation.animatedValue as Float))
                }
            }
            10 -> {
                (target as g).run {
                    // j and the text view of p cross-fade. At a value of 0.3 their alphas are 0.3
                    // and 0.7, so the two always sum to 1.
                    this.j.setAlpha((animation.animatedValue as Float))
                    this.p.getTextView().setAlpha(1.0f - (animation.animatedValue as Float))
                }
            }
            else -> {
                (target as ImageButton).run {
                    // This fallback also needs Float values, because setAlpha takes the animated
                    // value directly.
                    this.setAlpha((animation.animatedValue as Float))
                }
            }
        }
    }

}
