/*
 * Routes a click on the very-local banner to the owning activity's NowcastViewModel. Kind 0
 * reports a click on the banner, and any other kind reports a click on its dismiss control. The
 * view model is fetched through the activity's lazy holder each time.
 */
package net.sydalor.android.nowcast;

import android.view.View;

import com.torneren.android.feature_nowcast.presentation.NowcastViewModel;
import com.torneren.android.feature_nowcast.ui.NowcastActivity;

public final class NowcastBannerClickListener implements View.OnClickListener {
    public final int kind;
    public final NowcastActivity activity;

    public NowcastBannerClickListener(NowcastActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((NowcastViewModel) this.activity.viewModel.getValue()).onVeryLocalBannerClicked();
                return;
            // Every kind other than 0 is treated as a dismiss click.
            default:
                ((NowcastViewModel) this.activity.viewModel.getValue()).onVeryLocalBannerDismissClicked();
                return;
        }
    }
}
