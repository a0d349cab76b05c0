/*
 * Defers one of thirty calls that each take the stored String, chosen by the selector at invoke
 * time, and returns the result unchanged. The cases are grouped by class. Cases 0 to 2 go to m2,
 * n0 and n3, and 3 to 14 go to twelve methods of com.braze.storage.p. Cases 15 to 23 go to other
 * storage classes, and 24 to 28 plus the default go to BrazeFileUtils, BrazeImageUtils and
 * BrazeLogger.
 */
package net.sydalor.android.brazeaccessors;

import com.braze.storage.m2;
import com.braze.storage.n0;
import com.braze.storage.n3;
import com.braze.storage.p2;
import com.braze.storage.s;
import com.braze.storage.s2;
import com.braze.storage.u;
import com.braze.storage.v1;
import com.braze.storage.w1;
import com.braze.support.BrazeFileUtils;
import com.braze.support.BrazeImageUtils;
import com.braze.support.BrazeLogger;

import kotlin.jvm.functions.Function0;

public final class StringCall implements Function0 {
    public final int selector;
    public final String text;

    /**
     * The text comes first and the selector second; the same string reference reaches the callee
     * on every invoke.
     */
    public StringCall(String text, int selector) {
        this.selector = selector;
        this.text = text;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return m2.b(text);
            case 1:
                return n0.a(text);
            case 2:
                return n3.a(text);
            case 3:
                // Cases 3 to 14 do not follow the method names alphabetically: for example 4 calls
                // p.l and 7 calls p.e, so the mapping has to be read case by case.
                return com.braze.storage.p.c(text);
            case 4:
                return com.braze.storage.p.l(text);
            case 5:
                return com.braze.storage.p.m(text);
            case 6:
                return com.braze.storage.p.n(text);
            case 7:
                return com.braze.storage.p.e(text);
            case 8:
                return com.braze.storage.p.g(text);
            case 9:
                return com.braze.storage.p.h(text);
            case 10:
                return com.braze.storage.p.j(text);
            case 11:
                return com.braze.storage.p.d(text);
            case 12:
                return com.braze.storage.p.o(text);
            case 13:
                return com.braze.storage.p.p(text);
            case 14:
                return com.braze.storage.p.k(text);
            case 15:
                return p2.a(text);
            case 16:
                return p2.b(text);
            case 17:
                return p2.c(text);
            case 18:
                return com.braze.storage.r.a(text);
            case 19:
                return s.a(text);
            case 20:
                return s2.a(text);
            case 21:
                return u.a(text);
            case 22:
                return v1.a(text);
            case 23:
                return w1.a(text);
            case 24:
                return BrazeFileUtils.a(text);
            case 25:
                return BrazeFileUtils.b(text);
            case 26:
                return BrazeImageUtils.p(text);
            case 27:
                return BrazeLogger.g(text);
            case 28:
                return BrazeLogger.c(text);
            // Case 29 and any value outside 0 to 28 call BrazeLogger.e.
            default:
                return BrazeLogger.e(text);
        }
    }
}
