/*
 * Function0 holding one ImageView, which is captured at construction and never replaced; invoke
 * passes it to one of two static calls chosen by index.
 */
package net.sydalor.android.thunks;

import android.widget.ImageView;

import com.braze.support.BrazeImageUtils;

import kotlin.jvm.functions.Function0;

public final class ImageViewInvoker implements Function0 {
    public final int index;
    public final ImageView view;

    public ImageViewInvoker(ImageView view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (index) {
            case 0:
                return BrazeImageUtils.l(view);
            // Every index except 0 reaches this call.
            default:
                return BrazeImageUtils.q(view);
        }
    }
}
