/*
 * Defers one of two calls that take the two stored long values in order: selector 0 calls
 * Braze.f0, and any other value calls com.braze.triggers.managers.c_2.a.
 */
package net.sydalor.android.brazecalls;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class TimestampPairCall implements Function0 {
    public final int selector;
    public final long v1;
    public final long v2;

    /**
     * Both values are primitive longs, so neither can be null, and they are passed as v1 then v2
     * without change.
     */
    public TimestampPairCall(long v1, long v2, int selector) {
        this.selector = selector;
        this.v1 = v1;
        this.v2 = v2;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return Braze.f0(v1, v2);
            default:
                return com.braze.triggers.managers.c_2.a(v1, v2);
        }
    }
}
