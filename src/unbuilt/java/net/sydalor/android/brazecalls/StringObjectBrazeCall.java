/*
 * Couples a String with an arbitrary Object and, on invoke, passes both to one of twelve static
 * methods. The targets span BrazeUser, the trigger data store, storage classes, the cached
 * configuration provider and IPropertiesObject. The Object is never cast here, so its expected
 * type is set only by the chosen target.
 */
package net.sydalor.android.brazecalls;

import com.braze.BrazeUser;
import com.braze.configuration.CachedConfigurationProvider;
import com.braze.models.IPropertiesObject;
import com.braze.storage.TriggerDataStoreProvider;
import com.braze.storage.n3;
import com.braze.storage.p2;

import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} standing in for several lambdas; {@code selector} picks which call runs.
 */
public final class StringObjectBrazeCall implements Function0 {
    public final Object object;
    public final String string;
    public final int selector;

    public StringObjectBrazeCall(String string, Object object, int selector) {
        this.selector = selector;
        this.string = string;
        this.object = object;
    }

    @Override
    public Object invoke() {
        // Argument order is not uniform. BrazeUser, TriggerDataStoreProvider,
        // CachedConfigurationProvider and IPropertiesObject receive the object first, while n3, p2
        // and r receive the string first.
        switch (selector) {
            case 0:
                return BrazeUser.i(object, string);
            case 1:
                return BrazeUser.k(object, string);
            case 2:
                return TriggerDataStoreProvider.Companion.k(object, string);
            case 3:
                return n3.d(string, object);
            case 4:
                return n3.b(string, object);
            case 5:
                return p2.a(string, object);
            case 6:
                return com.braze.storage.r.a(string, object);
            case 7:
                return com.braze.storage.r.b(string, object);
            case 8:
                return CachedConfigurationProvider.d(object, string);
            case 9:
                return CachedConfigurationProvider.b(object, string);
            case 10:
                return CachedConfigurationProvider.f(object, string);
            default:
                // Reached by selector 11 and any other unlisted value.
                return IPropertiesObject.a(object, string);
        }
    }
}
