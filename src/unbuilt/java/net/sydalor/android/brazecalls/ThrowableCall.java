/*
 * Defers one of three results for the stored Throwable: Braze.R for 0, a fixed message for 1, or
 * com.braze.managers.r.b for any other selector.
 */
package net.sydalor.android.brazecalls;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class ThrowableCall implements Function0 {
    public final int selector;
    public final Throwable throwable;

    public ThrowableCall(Throwable throwable, int selector) {
        this.selector = selector;
        this.throwable = throwable;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return Braze.R(throwable);
            case 1:
                // Builds the text without calling anything else. Concatenation uses the
                // throwable's toString, so a null throwable gives "Could not report error due to:
                // null".
                return "Could not report error due to: " + throwable;
            default:
                return com.braze.managers.r.b(throwable);
        }
    }
}
