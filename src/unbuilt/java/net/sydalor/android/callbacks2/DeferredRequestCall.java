/*
 * Stores an h request and a long until invoke() passes them to one of six static methods across
 * b_2, e_2, g, h and the queue's i, chosen by the final mode field; the two-argument constructor
 * fixes mode at 2.
 */
package net.sydalor.android.callbacks2;

import com.braze.requests.framework.e_2;
import com.braze.requests.framework.g;
import com.braze.requests.framework.h;
import com.braze.requests.framework.queue.i;

import kotlin.jvm.functions.Function0;

// Runs one of several request callbacks, chosen by mode.
public final class DeferredRequestCall implements Function0 {
    public final long delay;
    public final com.braze.requests.framework.h request;
    public final int mode;

    public DeferredRequestCall(com.braze.requests.framework.h request, long delay, int mode) {
        this.mode = mode;
        this.request = request;
        this.delay = delay;
    }

    public final Object invoke() {
        Object result;
        // Mode 2 alone passes the long before the request; mode 5 and any value outside 0 to 4,
        // such as 9 or -1, use i.c.
        switch(this.mode) {
            case 0:
                result = com.braze.requests.framework.b_2.a(this.request, this.delay);
                break;
            case 1:
                result = e_2.a(this.request, this.delay);
                break;
            case 2:
                result = g.b(this.delay, this.request);
                break;
            case 3:
                result = h.a(this.request, this.delay);
                break;
            case 4:
                result = i.b(this.request, this.delay);
                break;
            default:
                result = i.c(this.request, this.delay);
        }

        return result;
    }

    public DeferredRequestCall(long delay, com.braze.requests.framework.h request) {
        this.mode = 2;
        this.delay = delay;
        this.request = request;
    }
}
