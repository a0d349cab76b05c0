/*
 * Defers one of two ServerConfigDataStoreProvider$Companion calls on the stored DataStoreKey until
 * invoke runs: selector 0 picks g, and every other value picks c.
 */
package net.sydalor.android.brazeaccessors;

import com.braze.enums.DataStoreKey;
import com.braze.storage.ServerConfigDataStoreProvider$Companion;

import kotlin.jvm.functions.Function0;

public final class DataStoreKeyCall implements Function0 {
    public final int selector;
    public final DataStoreKey key;

    /**
     * Takes the key first and the selector second; the key is passed to the callee unchanged on
     * every invoke.
     */
    public DataStoreKeyCall(DataStoreKey key, int selector) {
        this.selector = selector;
        this.key = key;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return ServerConfigDataStoreProvider$Companion.g(key);
            default:
                return ServerConfigDataStoreProvider$Companion.c(key);
        }
    }
}
