/*
 * Holds one string and a mode so a single Function0 can later forward that string to whichever
 * listener event the mode selects. Every branch returns Unit, so the caller gets the same result
 * whether or not a listener took the value.
 */
package net.sydalor.android.consent;

import com.ketch.android.ui.KetchWebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Delivers one string to the listener. Mode 0 is jurisdiction, 1 identities, 2 environment, 3
 * error, and any other value region info.
 */
public final class StringListenerCallback implements Function0 {
    /**
     * Fixed at construction and read only in invoke.
     */
    public final int mode;
    public final com.ketch.android.ui.b_2 holder;
    /**
     * Forwarded unchanged; the constructor does no checks on it.
     */
    public final String value;

    public StringListenerCallback(com.ketch.android.ui.b_2 holder, String value, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The listener is fetched at invoke time. If none is set, the value is dropped and
                // Unit is still returned.
                KetchWebView.WebViewListener listener = this.holder.a.getListener();
                if (listener != null) {
                    listener.onJurisdictionUpdated(this.value);
                }
                return Unit.INSTANCE;
            case 1:
                KetchWebView.WebViewListener listener2 = this.holder.a.getListener();
                if (listener2 != null) {
                    listener2.onIdentitiesUpdated(this.value);
                }
                return Unit.INSTANCE;
            case 2:
                KetchWebView.WebViewListener listener3 = this.holder.a.getListener();
                if (listener3 != null) {
                    listener3.onEnvironmentUpdated(this.value);
                }
                return Unit.INSTANCE;
            case 3:
                KetchWebView.WebViewListener listener4 = this.holder.a.getListener();
                if (listener4 != null) {
                    // Errors take the same path as updates, so with no listener set an error is
                    // dropped silently too.
                    listener4.onError(this.value);
                }
                return Unit.INSTANCE;
            // Mode 4, -1 or any other unlisted value lands here and reports region info.
            default:
                KetchWebView.WebViewListener listener5 = this.holder.a.getListener();
                if (listener5 != null) {
                    listener5.onRegionInfoUpdated(this.value);
                }
                return Unit.INSTANCE;
        }
    }
}
