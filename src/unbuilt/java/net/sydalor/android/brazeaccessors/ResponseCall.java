/*
 * Defers one of two calls on the stored com.braze.models.response.m value: selector 0 calls b3.b,
 * and any other value calls the static m.a. Both results are returned unchanged.
 */
package net.sydalor.android.brazeaccessors;

import com.braze.storage.b3;

import kotlin.jvm.functions.Function0;

public final class ResponseCall implements Function0 {
    public final int selector;
    public final com.braze.models.response.m response;

    public ResponseCall(com.braze.models.response.m response, int selector) {
        this.selector = selector;
        this.response = response;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return b3.b(response);
            default:
                return com.braze.models.response.m.a(response);
        }
    }
}
