/*
 * Defers one of two calls that take the stored Boolean and String: selector 0 calls
 * BannersDataStoreProvider$Companion.b, and any other value calls
 * FeatureFlagsDataStoreProvider$Companion.g.
 */
package net.sydalor.android.brazeaccessors;

import com.braze.storage.BannersDataStoreProvider$Companion;
import com.braze.storage.FeatureFlagsDataStoreProvider$Companion;

import kotlin.jvm.functions.Function0;

public final class StringBooleanCall implements Function0 {
    public final int selector;
    public final Boolean value;
    public final String key;

    /**
     * The constructor takes the key before the value, but both callees receive the value first and
     * the key second.
     */
    public StringBooleanCall(int selector, String key, Boolean value) {
        this.selector = selector;
        this.value = value;
        this.key = key;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return BannersDataStoreProvider$Companion.b(value, key);
            default:
                return FeatureFlagsDataStoreProvider$Companion.g(value, key);
        }
    }
}
