/*
 * Stores a String and a boolean. On invoke it passes them, string first, to one of two static
 * Braze methods or to a BrazeNotificationUtils method, chosen by the selector.
 */
package net.sydalor.android.brazecalls;

import com.braze.Braze;
import com.braze.push.BrazeNotificationUtils;

import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} standing in for several lambdas; {@code selector} picks which call runs.
 */
public final class StringBooleanBrazeCall implements Function0 {
    public final String token;
    public final boolean status;
    public final int selector;

    /**
     * The selector is the first parameter, ahead of the token and status it will forward.
     */
    public StringBooleanBrazeCall(int selector, String token, boolean status) {
        this.selector = selector;
        this.token = token;
        this.status = status;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return Braze.p0(token, status);
            case 1:
                return Braze.w0(token, status);
            default:
                // Selector 2 and every unlisted value reach the notification utility.
                return BrazeNotificationUtils.v(token, status);
        }
    }
}
