/*
 * Defers one of nine calls that each take the stored com.braze.models.k instance, picked by the
 * selector at invoke time, and returns their result as an Object.
 */
package net.sydalor.android.brazeaccessors;

import com.braze.managers.h0;
import com.braze.storage.s1;

import kotlin.jvm.functions.Function0;

public final class ModelCall implements Function0 {
    public final int selector;
    public final com.braze.models.k model;

    public ModelCall(com.braze.models.k model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return com.braze.storage.j.c(model);
            case 1:
                return s1.b(model);
            case 2:
                return com.braze.dispatch.h.a(model);
            case 3:
                return h0.b(model);
            // Cases 4 to 8 all go to methods of com.braze.managers.r, b through f in order. Case 8
            // and every value outside 0 to 7 reach f.
            case 4:
                return com.braze.managers.r.b(model);
            case 5:
                return com.braze.managers.r.c(model);
            case 6:
                return com.braze.managers.r.d(model);
            case 7:
                return com.braze.managers.r.e(model);
            default:
                return com.braze.managers.r.f(model);
        }
    }
}
