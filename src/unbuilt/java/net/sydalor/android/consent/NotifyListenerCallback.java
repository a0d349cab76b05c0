/*
 * Wraps a parameterless listener notification as a Kotlin Function0: mode 0 reports a tap outside,
 * and any other mode reports that an experience has been shown.
 */
package net.sydalor.android.consent;

import com.ketch.android.ui.KetchWebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotifyListenerCallback implements Function0 {
    /**
     * Only 0 is checked, so every other value, negatives included, leads to onHasShownExperience.
     */
    public final int mode;
    public final com.ketch.android.ui.b_2 holder;

    public NotifyListenerCallback(com.ketch.android.ui.b_2 holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        // With no listener at invoke time, nothing is notified, but Unit is still returned.
        switch (this.mode) {
            case 0:
                KetchWebView.WebViewListener listener = this.holder.a.getListener();
                if (listener != null) {
                    listener.onTapOutside();
                }
                return Unit.INSTANCE;
            default:
                KetchWebView.WebViewListener listener2 = this.holder.a.getListener();
                if (listener2 != null) {
                    listener2.onHasShownExperience();
                }
                return Unit.INSTANCE;
        }
    }
}
