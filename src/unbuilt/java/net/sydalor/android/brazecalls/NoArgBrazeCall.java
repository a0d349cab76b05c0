/*
 * Turns a bare int into a deferred call to one of thirty argument-less static Braze methods. The
 * selector is fixed at construction, and each invoke runs the chosen method again and returns its
 * result as an Object. Nothing else is stored, so two instances with the same selector behave
 * identically.
 */
package net.sydalor.android.brazecalls;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} standing in for several lambdas; {@code selector} picks which call runs.
 */
public final class NoArgBrazeCall implements Function0 {

    public final int selector;

    /**
     * No range check is made: a selector of 29, 100 or -3 is accepted and later handled by the
     * default branch.
     */
    public NoArgBrazeCall(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        // Cases 0 to 28 are listed one by one, and the default stands for 29 and everything
        // unlisted. Adding an explicit case 29 would therefore take that selector away from X0.
        switch (selector) {
            case 0:
                return Braze.g0();
            case 1:
                return Braze.a0();
            case 2:
                return Braze.L();
            case 3:
                return Braze.T2();
            case 4:
                return Braze.V0();
            case 5:
                return Braze.n0();
            case 6:
                return Braze.r();
            case 7:
                return Braze.H();
            case 8:
                return Braze.s2();
            case 9:
                return Braze.M();
            case 10:
                return Braze.r1();
            case 11:
                return Braze.e2();
            case 12:
                return Braze.S1();
            case 13:
                return Braze.w2();
            case 14:
                return Braze.D();
            case 15:
                return Braze.n2();
            case 16:
                return Braze.I1();
            case 17:
                return Braze.N2();
            case 18:
                return Braze.C();
            case 19:
                return Braze.d0();
            case 20:
                return Braze.G0();
            case 21:
                return Braze.s0();
            case 22:
                return Braze.Y1();
            case 23:
                return Braze.E();
            case 24:
                return Braze.C0();
            case 25:
                return Braze.K0();
            case 26:
                return Braze.z();
            case 27:
                return Braze.V1();
            case 28:
                return Braze.x1();
            default:
                // Reached by selector 29 and by any negative or larger value.
                return Braze.X0();
        }
    }
}
