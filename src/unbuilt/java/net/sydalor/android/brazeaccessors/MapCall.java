/*
 * Defers one of seven calls that each receive the stored LinkedHashMap, chosen by the selector.
 * Cases 0 to 5 each name a call, and any other value calls com.braze.triggers.managers.h.a.
 */
package net.sydalor.android.brazeaccessors;

import com.braze.storage.PushDeliveryDataStoreProvider$Companion;
import com.braze.storage.PushMaxDataStoreProvider$Companion;
import com.braze.storage.SessionStorageDataStoreProvider$Companion;
import com.braze.storage.i2;
import com.braze.storage.l1;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

public final class MapCall implements Function0 {
    public final int selector;
    /**
     * The map reference itself is kept, not a copy, so entries added or removed after construction
     * and before invoke are what the callee receives.
     */
    public final LinkedHashMap map;

    public MapCall(LinkedHashMap map, int selector) {
        this.selector = selector;
        this.map = map;
    }

    @Override
    public Object invoke() {
        // Every invoke passes the same map, so if a callee changes it, a second invoke sees those
        // changes.
        switch (selector) {
            case 0:
                return PushDeliveryDataStoreProvider$Companion.d(map);
            case 1:
                return PushMaxDataStoreProvider$Companion.c(map);
            case 2:
                return SessionStorageDataStoreProvider$Companion.c(map);
            case 3:
                return i2.a(map);
            case 4:
                return l1.a(map);
            case 5:
                return com.braze.triggers.managers.f_2.a(map);
            default:
                return com.braze.triggers.managers.h.a(map);
        }
    }
}
