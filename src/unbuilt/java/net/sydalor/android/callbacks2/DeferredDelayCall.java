/*
 * Holds a g owner and a long until invoke() passes both to one of two static g methods, picked by
 * the final mode field.
 */
package net.sydalor.android.callbacks2;

import com.braze.requests.framework.g;

import kotlin.jvm.functions.Function0;

// Runs one of two callbacks on the owner, chosen by mode.
public final class DeferredDelayCall implements Function0 {
    public final long delay;
    public final g owner;
    public final int mode;

    public DeferredDelayCall(g owner, long delay, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.delay = delay;
    }

    public final Object invoke() {
        Object result;
        // Only mode 0 reaches g.a; every other value, for example 1 or 7, reaches g.b.
        switch(this.mode) {
            case 0:
                result = g.a(this.owner, this.delay);
                break;
            default:
                result = g.b(this.owner, this.delay);
        }

        return result;
    }
}
