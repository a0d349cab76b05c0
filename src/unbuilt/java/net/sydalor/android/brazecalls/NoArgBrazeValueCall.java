/*
 * Maps an int selector to one of thirty argument-less static Braze methods and runs it on invoke,
 * returning the method's result as an Object. The selector is fixed per instance, so a caller
 * builds one object per target and may invoke it repeatedly.
 */
package net.sydalor.android.brazecalls;

import android.os.Build;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} standing in for several lambdas; {@code selector} picks which call runs.
 */
public final class NoArgBrazeValueCall implements Function0 {
    public final int selector;

    /**
     * Any int is accepted; values beyond 28 and all negatives reach J2 in the default branch.
     */
    public NoArgBrazeValueCall(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        // This numbering stands on its own: selector 0 here calls m1, while the same number in
        // NoArgBrazeCall calls g0.
        switch (selector) {
            case 0:
                return Braze.m1();
            case 1:
                return Braze.R1();
            case 2:
                return Braze.l1();
            case 3:
                return Braze.R0();
            case 4:
                return Braze.q();
            case 5:
                return Braze.m0();
            case 6:
                return Braze.w();
            case 7:
                return Braze.Q();
            case 8:
                return Braze.K();
            case 9:
                return Braze.i1();
            case 10:
                return Braze.i2();
            case 11:
                {
                    String model = Build.MODEL;
                    return Braze.t();
                }
            case 12:
                return Braze.I();
            case 13:
                return Braze.o();
            case 14:
                return Braze.a2();
            case 15:
                return Braze.I2();
            case 16:
                return Braze.Z();
            case 17:
                return Braze.P();
            case 18:
                return Braze.y2();
            case 19:
                return Braze.h1();
            case 20:
                return Braze.q0();
            case 21:
                return Braze.K1();
            case 22:
                return Braze.z0();
            case 23:
                return Braze.v();
            case 24:
                return Braze.l2();
            case 25:
                return Braze.E0();
            case 26:
                return Braze.S0();
            case 27:
                return Braze.k();
            case 28:
                return Braze.A0();
            default:
                // Reached by selector 29 and by every value not listed above.
                return Braze.J2();
        }
    }
}
