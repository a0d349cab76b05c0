/*
 * Function0 over a float and a target object, whose invoke chooses by index how both are used: a
 * BrazeImageUtils call on an ImageView, a page-percentage message, or a clamped offset fraction
 * for a DrawerState. The target's type must match the index, since invoke casts it without
 * checking and a mismatch throws ClassCastException.
 */
package net.sydalor.android.thunks;

import android.widget.ImageView;

import androidx.compose.material.DrawerKt;
import androidx.compose.material.DrawerState;

import com.braze.support.BrazeImageUtils;
import com.welredor.android.internal.PageTrackerSyntax$DefaultImpls$1;

import kotlin.jvm.functions.Function0;

public final class FloatArgInvoker implements Function0 {
    public final int index;
    public final float value;
    public final Object target;

    public FloatArgInvoker(float value, Object target, int index) {
        this.index = index;
        this.value = value;
        this.target = target;
    }

    /**
     * Fixes index 1, so invoke always reads target as the page tracker.
     */
    public FloatArgInvoker(PageTrackerSyntax$DefaultImpls$1 target, float scrolledPercentage) {
        this.index = 1;
        this.target = target;
        this.value = scrolledPercentage;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        float clamped = 0.0f;
        switch (index) {
            case 0:
                return BrazeImageUtils.s(value, (ImageView) target);
            case 1:
                // value is a fraction, so 0.5 prints as "50.0%".
                return "Page percentage viewed updated (id: " + ((PageTrackerSyntax$DefaultImpls$1) target).b.getS() + ") to " + (value * 100) + "%";
            default:
                DrawerState state = (DrawerState) target;
                float drawerConstant = DrawerKt.a;
                // Fraction of the way from the target offset towards zero, clamped to [0, 1]
                float fraction = (state.requireOffset$material() - value) / (0.0f - value);
                if (!(fraction < 0.0f)) {
                    clamped = fraction;
                }
                // Example: value -300 and offset -150 give (-150 + 300) / 300 = 0.5; offset -400
                // gives -1/3 and returns 0; offset 30 gives 1.1 and returns 1.
                return clamped > 1.0f ? Float.valueOf(1.0f) : Float.valueOf(clamped);
        }
    }
}
