/*
 * Selects, by a fixed int, one of thirty argument-less static methods and calls it on invoke. The
 * targets are BrazeUser, two classes in the com.braze package, and the banner, content-card,
 * general, event-duplication and feature-flag data store providers. They are grouped in contiguous
 * ranges: 0 to 9 go to BrazeUser, 10 to 12 to the com.braze classes, 13 to 17 to banners, 18 to 22
 * to content cards, 23 and 24 to DataStoreProvider, 25 and 26 to event duplication, and 27 onward
 * to feature flags. The result is returned as an Object without inspection.
 */
package net.sydalor.android.brazecalls;

import com.braze.BrazeUser;
import com.braze.storage.BannersDataStoreProvider;
import com.braze.storage.ContentCardsDataStoreProvider;
import com.braze.storage.DataStoreProvider;
import com.braze.storage.EventDuplicationValidatorDataStoreProvider;
import com.braze.storage.FeatureFlagsDataStoreProvider;

import kotlin.jvm.functions.Function0;

/**
 * A {@link Function0} standing in for several lambdas; {@code selector} picks which call runs.
 */
public final class NoArgStorageCall implements Function0 {

    public final int selector;

    /**
     * No validation is made; the default branch absorbs every selector above 28 and all negatives.
     */
    public NoArgStorageCall(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return BrazeUser.J();
            case 1:
                return BrazeUser.m();
            case 2:
                return BrazeUser.e();
            case 3:
                return BrazeUser.S();
            case 4:
                return BrazeUser.Y();
            case 5:
                return BrazeUser.v();
            case 6:
                return BrazeUser.T();
            case 7:
                return BrazeUser.e0();
            case 8:
                return BrazeUser.y();
            case 9:
                return BrazeUser.N();
            case 10:
                return com.braze.c_2.a();
            case 11:
                return com.braze.c_2.b();
            case 12:
                return com.braze.v.a();
            case 13:
                return BannersDataStoreProvider.Companion.g();
            case 14:
                return BannersDataStoreProvider.Companion.i();
            case 15:
                return BannersDataStoreProvider.Companion.f();
            case 16:
                return BannersDataStoreProvider.Companion.c();
            case 17:
                return BannersDataStoreProvider.Companion.e();
            case 18:
                return ContentCardsDataStoreProvider.Companion.g();
            case 19:
                return ContentCardsDataStoreProvider.Companion.f();
            case 20:
                return ContentCardsDataStoreProvider.Companion.e();
            case 21:
                return ContentCardsDataStoreProvider.Companion.c();
            case 22:
                return ContentCardsDataStoreProvider.Companion.d();
            case 23:
                // Case 23 calls a static method on the class itself, while case 24 goes through
                // its Companion; these are separate entry points, not two routes to the same
                // method.
                return DataStoreProvider.k();
            case 24:
                return DataStoreProvider.Companion.c();
            case 25:
                return EventDuplicationValidatorDataStoreProvider.Companion.b();
            case 26:
                return EventDuplicationValidatorDataStoreProvider.Companion.a();
            case 27:
                return FeatureFlagsDataStoreProvider.Companion.h();
            case 28:
                return FeatureFlagsDataStoreProvider.Companion.a();
            default:
                // Feature-flag companion method d, reached by 29 and every unlisted selector.
                return FeatureFlagsDataStoreProvider.Companion.d();
        }
    }
}
