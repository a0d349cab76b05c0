/*
 * Defers one of thirty argument-free calls into the com.braze.storage classes, picked by the
 * selector when invoke runs, and returns the result unchanged. Cases 0 to 9 go to b3. The later
 * cases are grouped by class in order: g0, h3, i2, k1, l1, m2 and n3. Construction runs nothing,
 * and each invoke makes the call again.
 */
package net.sydalor.android.brazeaccessors;

import com.braze.storage.b3;
import com.braze.storage.g0;
import com.braze.storage.h3;
import com.braze.storage.i2;
import com.braze.storage.k1;
import com.braze.storage.l1;
import com.braze.storage.m2;
import com.braze.storage.n3;

import kotlin.jvm.functions.Function0;

public final class NoArgCall implements Function0 {
    public final int selector;

    public NoArgCall(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return b3.R();
            case 1:
                return b3.S();
            case 2:
                return b3.x();
            case 3:
                return b3.h();
            case 4:
                return b3.b();
            case 5:
                return b3.c();
            case 6:
                return b3.N();
            case 7:
                return b3.O();
            case 8:
                return b3.P();
            case 9:
                return b3.Q();
            case 10:
                return g0.a();
            // Unlike case 10, this calls the one-argument g0.a with a fixed message that callers
            // cannot change.
            case 11:
                return g0.a("Failed to read all data from DataStore");
            case 12:
                return h3.d();
            case 13:
                return h3.a();
            case 14:
                return h3.b();
            case 15:
                return i2.a();
            case 16:
                return i2.b();
            case 17:
                return i2.c();
            case 18:
                return i2.d();
            case 19:
                return k1.b();
            case 20:
                return k1.e();
            case 21:
                return k1.a();
            case 22:
                return k1.d();
            case 23:
                return l1.a();
            case 24:
                return l1.b();
            case 25:
                return m2.c();
            case 26:
                return n3.d();
            case 27:
                return n3.i();
            case 28:
                return n3.e();
            // Reached by 29 and by any value outside 0 to 28, all of which call n3.f.
            default:
                return n3.f();
        }
    }
}
