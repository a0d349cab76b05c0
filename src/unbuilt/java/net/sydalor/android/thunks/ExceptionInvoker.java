/*
 * Wraps one Exception and one index in a Function0; invoke passes the exception to the static call
 * that the index selects and returns its result.
 */
package net.sydalor.android.thunks;

import com.braze.managers.b_2;
import com.braze.support.BrazeImageUtils;

import kotlin.jvm.functions.Function0;

public final class ExceptionInvoker implements Function0 {
    public final int index;
    public final Exception exception;

    public ExceptionInvoker(Exception exception, int index) {
        this.index = index;
        this.exception = exception;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return BrazeImageUtils.m(this.exception);
            case 1:
                return com.braze.communication.dust.d_2.a(this.exception);
            // Any index other than 0 or 1, negatives included, lands here.
            default:
                return b_2.a(this.exception);
        }
    }
}
