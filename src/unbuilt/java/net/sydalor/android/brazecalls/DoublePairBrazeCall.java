/*
 * Holds two doubles and a selector. On invoke it passes both doubles, in stored order, to one
 * static method of Braze or BrazeUser and returns the result; nothing is computed here.
 */
package net.sydalor.android.brazecalls;

import com.braze.Braze;
import com.braze.BrazeUser;

import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} standing in for several lambdas; {@code selector} picks which call runs.
 */
public final class DoublePairBrazeCall implements Function0 {

    public final int selector;
    public final double value1;
    public final double value2;

    public DoublePairBrazeCall(double value1, double value2, int selector) {
        this.selector = selector;
        this.value1 = value1;
        this.value2 = value2;
    }

    @Override
    public Object invoke() {
        // Only 0 and 1 are matched; every other selector, 2 included, uses the BrazeUser branch.
        switch (selector) {
            case 0:
                return Braze.U1(value1, value2);
            case 1:
                return Braze.y1(value1, value2);
            default:
                return BrazeUser.j(value1, value2);
        }
    }
}
