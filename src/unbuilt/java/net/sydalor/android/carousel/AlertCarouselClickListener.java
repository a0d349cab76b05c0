/*
 * Handles one of three click actions on the alert carousel, chosen by the kind given at
 * construction. Each action goes to the AppbarViewModel, which is fetched through the fragment's
 * lazy holder on every click. Kind 0 toggles automatic rotation, kind 1 slides forward, and any
 * other kind slides backward.
 */
package net.sydalor.android.carousel;

import android.view.View;

import com.torneren.android.app.customview.appbar.AppbarViewModel;
import com.torneren.android.app.customview.appbar.carousel.AlertCarouselFragment;
import com.torneren.android.app.customview.appbar.carousel.Carousel;

import kotlin.Lazy;

public final class AlertCarouselClickListener implements View.OnClickListener {
    public final int kind;
    public final AlertCarouselFragment fragment;

    public AlertCarouselClickListener(AlertCarouselFragment alertCarouselFragment, int kind) {
        this.kind = kind;
        this.fragment = alertCarouselFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AlertCarouselFragment alertCarouselFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // A missing stored value counts as rotating, so the first click on a fresh model
                // stops the rotation.
                boolean rotating = true;
                Lazy appbarViewModel = alertCarouselFragment.appbarViewModel;
                Boolean storedRotating = (Boolean) ((AppbarViewModel) appbarViewModel.getValue()).getAlertCarouselRotating().getValue();
                if (storedRotating != null) {
                    rotating = storedRotating.booleanValue();
                }
                ((AppbarViewModel) appbarViewModel.getValue()).toggleCarouselRotation(!rotating);
                return;
            case 1:
                ((AppbarViewModel) alertCarouselFragment.appbarViewModel.getValue()).slideAlertsCarousel(Carousel.Direction.Forward.INSTANCE);
                return;
            // Every kind other than 0 and 1 ends up here, not just 2.
            default:
                ((AppbarViewModel) alertCarouselFragment.appbarViewModel.getValue()).slideAlertsCarousel(Carousel.Direction.Backward.INSTANCE);
                return;
        }
    }
}
