/*
 * Supplies on demand the slide animation for the helper's banner view, loaded from resources with
 * the banner's context. Kind 0 gives slide_in_top, and any other kind gives slide_out_top.
 */
package net.sydalor.android.nowcast;

import android.view.animation.AnimationUtils;

import com.torneren.android.feature_nowcast.ui.VLBannerAnimationHelper;

import kotlin.jvm.functions.Function0;

public final class SlideAnimationProvider implements Function0 {
    public final int kind;
    public final VLBannerAnimationHelper helper;

    public SlideAnimationProvider(VLBannerAnimationHelper helper, int kind) {
        this.kind = kind;
        this.helper = helper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // AnimationUtils.loadAnimation inflates a new Animation on each call, so each
                // invoke returns a separate instance that the caller can start without affecting
                // earlier ones.
                return AnimationUtils.loadAnimation(this.helper.bannerView.getContext(),
                        com.torneren.android.feature_nowcast.R.anim.slide_in_top);
            default:
                return AnimationUtils.loadAnimation(this.helper.bannerView.getContext(),
                        com.torneren.android.feature_nowcast.R.anim.slide_out_top);
        }
    }
}
