/*
 * Defers one of two static Braze calls that take the stored Braze instance and boolean together:
 * selector 0 calls Braze.e1, and every other value calls Braze.x. The boolean is primitive, so it
 * is never null.
 */
package net.sydalor.android.brazecalls;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class BrazeFlagCall implements Function0 {
    public final int selector;
    public final Braze braze;
    public final boolean flag;

    public BrazeFlagCall(Braze braze, boolean flag, int selector) {
        this.selector = selector;
        this.braze = braze;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return Braze.e1(braze, flag);
            default:
                return Braze.x(braze, flag);
        }
    }
}
