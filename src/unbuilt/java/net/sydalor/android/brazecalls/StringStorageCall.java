/*
 * Routes one String key to one of thirty single-argument static methods, mostly in Braze's storage
 * package. Selectors 0 to 4 go to BrazeUser, 5 and 6 to two com.braze classes, 7 to 16 to the data
 * store providers, and 17 onward to other storage classes. The key is the only runtime input, and
 * case 26 alone adds a fixed second argument. Each invoke repeats the call and returns its result
 * as an Object.
 */
package net.sydalor.android.brazecalls;

import com.braze.BrazeUser;
import com.braze.storage.BannersDataStoreProvider;
import com.braze.storage.ContentCardsDataStoreProvider;
import com.braze.storage.DataStoreProvider;
import com.braze.storage.FeatureFlagsDataStoreProvider;
import com.braze.storage.SessionStorageDataStoreProvider;
import com.braze.storage.TriggerDataStoreProvider;
import com.braze.storage.a2;
import com.braze.storage.b1;
import com.braze.storage.b3;
import com.braze.storage.l1;

import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} standing in for several lambdas; {@code selector} picks which call runs.
 */
    public final class StringStorageCall implements Function0 {

    public final String key;
    public final int selector;

    /**
     * No range check is made; the default branch covers 29, larger values and negatives.
     */
    public StringStorageCall(String key, int selector) {
        this.selector = selector;
        this.key = key;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return BrazeUser.d(key);
            case 1:
                return BrazeUser.C(key);
            case 2:
                return BrazeUser.w(key);
            case 3:
                return BrazeUser.P(key);
            case 4:
                return BrazeUser.h(key);
            case 5:
                return com.braze.g.a(key);
            case 6:
                return com.braze.j0.a(key);
            case 7:
                return BannersDataStoreProvider.Companion.h(key);
            case 8:
                return ContentCardsDataStoreProvider.Companion.b(key);
            case 9:
                return DataStoreProvider.d(key);
            case 10:
                return DataStoreProvider.b(key);
            case 11:
                return DataStoreProvider.j(key);
            case 12:
                return FeatureFlagsDataStoreProvider.Companion.f(key);
            case 13:
                return FeatureFlagsDataStoreProvider.Companion.i(key);
            case 14:
                return SessionStorageDataStoreProvider.Companion.a(key);
            case 15:
                return TriggerDataStoreProvider.Companion.b(key);
            case 16:
                return TriggerDataStoreProvider.Companion.f(key);
            case 17:
                return com.braze.storage.a0.a(key);
            case 18:
                // Cases 18 to 23 call six different methods of the same class with the same key,
                // so neighbouring selectors are not interchangeable.
                return a2.f(key);
            case 19:
                return a2.d(key);
            case 20:
                return a2.e(key);
            case 21:
                return a2.a(key);
            case 22:
                return a2.b(key);
            case 23:
                return a2.c(key);
            case 24:
                return b1.a(key);
            case 25:
                return b1.b(key);
            case 26:
                // The second argument is a literal, the same on every invoke and not taken from
                // any field.
                return b3.a(key, "40.2.0");
            case 27:
                return com.braze.storage.f0.a(key);
            case 28:
                return com.braze.storage.j.a(key);
            default:
                // Reached by selector 29 and any unlisted value.
                return l1.a(key);
        }
    }
}
