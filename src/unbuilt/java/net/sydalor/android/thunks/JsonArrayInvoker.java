/*
 * Function0 holding a JSONArray that invoke passes to one of two static calls, chosen by index.
 */
package net.sydalor.android.thunks;

import kotlin.jvm.functions.Function0;

import org.json.JSONArray;

public final class JsonArrayInvoker implements Function0 {
    public final int index;
    public final JSONArray array;

    /**
     * Takes the index first, unlike the other invokers, which take it last.
     */
    public JsonArrayInvoker(int index, JSONArray array) {
        this.index = index;
        this.array = array;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return com.braze.support.d_2.a(this.array);
            default:
                return com.braze.triggers.utils.c_2.b(this.array);
        }
    }
}
