/*
 * Defers one of two static calls on com.braze.storage.b_2 that take the stored instance: selector
 * 0 calls a, and every other value calls b, returning the result as an Object.
 */
package net.sydalor.android.brazeaccessors;

import kotlin.jvm.functions.Function0;

public final class StorageCall implements Function0 {
    public final int selector;
    public final com.braze.storage.b_2 storage;

    public StorageCall(com.braze.storage.b_2 storage, int selector) {
        this.selector = selector;
        this.storage = storage;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return com.braze.storage.b_2.a(storage);
            default:
                return com.braze.storage.b_2.b(storage);
        }
    }
}
