/*
 * Defers one of three calls that each take the stored String key and boxed Long value, in that
 * order. Selector 0 uses PushDeliveryDataStoreProvider$Companion.b, 1 uses
 * PushMaxDataStoreProvider$Companion.a, and any other value uses i2.a.
 */
package net.sydalor.android.brazeaccessors;

import com.braze.storage.PushDeliveryDataStoreProvider$Companion;
import com.braze.storage.PushMaxDataStoreProvider$Companion;
import com.braze.storage.i2;

import kotlin.jvm.functions.Function0;

public final class KeyLongCall implements Function0 {
    public final int selector;
    public final String key;
    public final Long value;

    /**
     * Unlike most classes in this package, the selector comes first, before the key and the value.
     */
    public KeyLongCall(int selector, String key, Long value) {
        this.selector = selector;
        this.key = key;
        this.value = value;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return PushDeliveryDataStoreProvider$Companion.b(key, value);
            case 1:
                return PushMaxDataStoreProvider$Companion.a(key, value);
            default:
                return i2.a(key, value);
        }
    }
}
