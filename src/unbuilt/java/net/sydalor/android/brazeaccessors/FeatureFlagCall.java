/*
 * Defers one of seven calls that each take the stored FeatureFlag, chosen by the selector when
 * invoke runs, and returns that call's result unchanged. Cases 0 to 5 each name a call, and any
 * other value reaches the default.
 */
package net.sydalor.android.brazeaccessors;

import com.braze.managers.k0;
import com.braze.models.FeatureFlag;
import com.braze.storage.FeatureFlagsDataStoreProvider$Companion;

import kotlin.jvm.functions.Function0;

public final class FeatureFlagCall implements Function0 {
    public final int selector;
    public final FeatureFlag flag;

    public FeatureFlagCall(FeatureFlag flag, int selector) {
        this.selector = selector;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return FeatureFlagsDataStoreProvider$Companion.b(flag);
            case 1:
                return k0.a(flag);
            case 2:
                return FeatureFlag.g(flag);
            case 3:
                return FeatureFlag.e(flag);
            case 4:
                return FeatureFlag.d(flag);
            case 5:
                return FeatureFlag.c(flag);
            // Covers 6 and every value outside 0 to 5, passing the flag to
            // com.braze.models.outgoing.event.a_2.b.
            default:
                return com.braze.models.outgoing.event.a_2.b(flag);
        }
    }
}
