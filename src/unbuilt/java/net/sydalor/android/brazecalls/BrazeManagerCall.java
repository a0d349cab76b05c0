/*
 * Defers one of two static Braze calls that take the stored Braze instance and
 * com.braze.managers.a_2 manager, in that order. Selector 0 calls Braze.Q0, any other value calls
 * Braze.J, and the result is returned unchanged.
 */
package net.sydalor.android.brazecalls;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class BrazeManagerCall implements Function0 {
    public final int selector;
    public final Braze braze;
    public final com.braze.managers.a_2 manager;

    public BrazeManagerCall(Braze braze, com.braze.managers.a_2 manager, int selector) {
        this.selector = selector;
        this.braze = braze;
        this.manager = manager;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return Braze.Q0(braze, manager);
            default:
                return Braze.J(braze, manager);
        }
    }
}
