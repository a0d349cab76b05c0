/*
 * Defers one of five calls that each take the stored Class object. Selectors 0 and 1 go to
 * Braze.D1 and Braze.i0, 2 and 3 go to d_2.d and d_2.b, and any other value goes to
 * com.braze.events.d_2.c.
 */
package net.sydalor.android.brazecalls;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

public final class ClassCall implements Function0 {
    public final int selector;
    public final Class type;

    public ClassCall(Class type, int selector) {
        this.selector = selector;
        this.type = type;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return Braze.D1(type);
            case 1:
                return Braze.i0(type);
            case 2:
                return com.braze.events.d_2.d(type);
            case 3:
                return com.braze.events.d_2.b(type);
            default:
                return com.braze.events.d_2.c(type);
        }
    }
}
