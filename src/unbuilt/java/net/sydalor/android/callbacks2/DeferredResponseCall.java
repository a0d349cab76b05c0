/*
 * Defers a call on a g response: invoke() hands it to f_2.b for mode 0, to g.a for mode 1 and to
 * g.b for any other value such as 2.
 */
package net.sydalor.android.callbacks2;

import com.braze.models.response.g;
import com.braze.requests.framework.f_2;

import kotlin.jvm.functions.Function0;

// Runs one of several callbacks on the given response, chosen by mode.
public final class DeferredResponseCall implements Function0 {
    public final g response;
    public final int mode;

    public DeferredResponseCall(g response, int mode) {
        this.mode = mode;
        this.response = response;
    }

    public final Object invoke() {
        Object result;
        switch(this.mode) {
            case 0:
                result = f_2.b(this.response);
                break;
            case 1:
                result = g.a(this.response);
                break;
            default:
                result = g.b(this.response);
        }

        return result;
    }
}
