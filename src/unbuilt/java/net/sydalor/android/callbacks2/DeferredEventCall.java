/*
 * Wraps an o event so it can be handed to a static handler later: invoke() sends it to g.a for
 * mode 0 and to g0.a for any other mode.
 */
package net.sydalor.android.callbacks2;

import com.braze.events.internal.o;
import com.braze.managers.g0;
import com.braze.requests.framework.g;

import kotlin.jvm.functions.Function0;

// Runs one of two callbacks on the given event, chosen by mode.
public final class DeferredEventCall implements Function0 {
    public final o event;
    public final int mode;

    public DeferredEventCall(o event, int mode) {
        this.mode = mode;
        this.event = event;
    }

    public final Object invoke() {
        Object result;
        switch(this.mode) {
            case 0:
                result = g.a(this.event);
                break;
            default:
                result = g0.a(this.event);
        }

        return result;
    }
}
