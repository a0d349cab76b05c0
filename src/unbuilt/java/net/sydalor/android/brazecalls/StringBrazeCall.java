/*
 * Wraps one String and, on invoke, forwards it to one of thirty single-argument static methods.
 * Selectors 0 to 7 target Braze and 8 upward target BrazeUser. The selector is fixed at
 * construction, so each invoke repeats the same call and returns that method's result as an
 * Object.
 */
package net.sydalor.android.brazecalls;

import com.braze.Braze;
import com.braze.BrazeUser;

import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} standing in for several lambdas; {@code selector} picks which call runs.
 */
public final class StringBrazeCall implements Function0 {

    public final String value;
    public final int selector;

    /**
     * The value is stored without checks, so a null string is passed on unchanged to whichever
     * method is chosen.
     */
    public StringBrazeCall(String value, int selector) {
        this.selector = selector;
        this.value = value;
    }

    @Override
    public Object invoke() {
        // Selectors are bare numbers with no named constants, so this switch is the only record of
        // which number reaches which method. Renumbering changes the call every existing instance
        // makes.
        switch (selector) {
            case 0:
                return Braze.t2(value);
            case 1:
                return Braze.V(value);
            case 2:
                return Braze.Z0(value);
            case 3:
                return Braze.g2(value);
            case 4:
                return Braze.T0(value);
            case 5:
                return Braze.r2(value);
            case 6:
                return Braze.W(value);
            case 7:
                return Braze.F(value);
            case 8:
                // First BrazeUser branch: from here through the default, the string goes to a
                // BrazeUser method.
                return BrazeUser.d0(value);
            case 9:
                return BrazeUser.a0(value);
            case 10:
                return BrazeUser.f(value);
            case 11:
                return BrazeUser.E(value);
            case 12:
                return BrazeUser.V(value);
            case 13:
                return BrazeUser.b0(value);
            case 14:
                return BrazeUser.G(value);
            case 15:
                return BrazeUser.Z(value);
            case 16:
                return BrazeUser.U(value);
            case 17:
                return BrazeUser.x(value);
            case 18:
                return BrazeUser.W(value);
            case 19:
                return BrazeUser.q(value);
            case 20:
                return BrazeUser.c(value);
            case 21:
                return BrazeUser.R(value);
            case 22:
                return BrazeUser.L(value);
            case 23:
                return BrazeUser.A(value);
            case 24:
                return BrazeUser.u(value);
            case 25:
                return BrazeUser.n(value);
            case 26:
                return BrazeUser.c0(value);
            case 27:
                return BrazeUser.H(value);
            case 28:
                return BrazeUser.l(value);
            default:
                // Selector 29 and every unlisted value, negatives included, take this branch.
                return BrazeUser.s(value);
        }
    }
}
