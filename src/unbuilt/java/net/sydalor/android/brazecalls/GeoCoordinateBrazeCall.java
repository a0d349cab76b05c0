/*
 * Pairs two doubles with either a String or a Braze instance, kept in the shared Object field
 * targetValue, and forwards them on invoke. The constructor used decides which selectors are
 * usable, because each branch casts targetValue to the type it needs.
 */
package net.sydalor.android.brazecalls;

import com.braze.Braze;
import com.braze.BrazeUser;

import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} standing in for several lambdas; {@code selector} picks which call runs.
 */
public final class GeoCoordinateBrazeCall implements Function0 {

    public final Object targetValue;
    public final double value1;
    public final double value2;
    public final int selector;

    /**
     * Fixes the selector at 2, so invoke takes the default branch, the only one that casts
     * targetValue to Braze.
     */
    public GeoCoordinateBrazeCall(double value1, double value2, Braze targetValue) {
        this.selector = 2;
        this.targetValue = targetValue;
        this.value1 = value1;
        this.value2 = value2;
    }

    /**
     * Pass 0 or 1 here. Any other selector reaches the Braze cast in the default branch and throws
     * ClassCastException on the String.
     */
    public GeoCoordinateBrazeCall(String targetValue, double value1, double value2, int selector) {
        this.selector = selector;
        this.targetValue = targetValue;
        this.value1 = value1;
        this.value2 = value2;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                // The string goes first, then value1 and value2.
                return BrazeUser.O((String) targetValue, value1, value2);
            case 1:
                return com.braze.models.outgoing.event.a_2.b((String) targetValue, value1, value2);
            default:
                return Braze.v1(value1, value2, (Braze)targetValue);

        }
    }
}
