/*
 * Forwards a map of consent values to the current KetchWebView.WebViewListener as one of three
 * update events picked by mode, wrapped as a Kotlin Function0 so it can run later.
 */
package net.sydalor.android.consent;

import com.ketch.android.ui.KetchWebView;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MapListenerCallback implements Function0 {
    /**
     * 0 calls onGPPUpdated, 1 calls onUSPrivacyUpdated, and any other value calls onTCFUpdated.
     */
    public final int mode;
    public final com.ketch.android.ui.b_2 holder;
    public final Map values;

    public MapListenerCallback(com.ketch.android.ui.b_2 holder, Map values, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.values = values;
    }

    @Override
    public final Object invoke() {
        // The listener is looked up on each invoke, not at construction, so the one set at run
        // time is used; with no listener nothing is notified, but Unit is still returned.
        switch (this.mode) {
            case 0:
                KetchWebView.WebViewListener listener = this.holder.a.getListener();
                if (listener != null) {
                    listener.onGPPUpdated(this.values);
                }
                return Unit.INSTANCE;
            case 1:
                KetchWebView.WebViewListener listener2 = this.holder.a.getListener();
                if (listener2 != null) {
                    listener2.onUSPrivacyUpdated(this.values);
                }
                return Unit.INSTANCE;
            default:
                KetchWebView.WebViewListener listener3 = this.holder.a.getListener();
                if (listener3 != null) {
                    listener3.onTCFUpdated(this.values);
                }
                return Unit.INSTANCE;
        }
    }
}
