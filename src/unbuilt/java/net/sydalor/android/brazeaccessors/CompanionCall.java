/*
 * Wraps one of thirty fixed, argument-free static calls into the Braze storage classes as a Kotlin
 * Function0, so that the call can be passed around and run later. The integer given at
 * construction decides which call invoke makes. Nothing runs when the object is built, and every
 * invoke repeats the same call and returns its result as an Object without change. Cases 0 to 28
 * each name one call, and every other value, negative ones included, lands on the default.
 */
package net.sydalor.android.brazeaccessors;

import com.braze.storage.FeatureFlagsDataStoreProvider$Companion;
import com.braze.storage.PushDeliveryDataStoreProvider$Companion;
import com.braze.storage.PushMaxDataStoreProvider$Companion;
import com.braze.storage.SdkMetadataDataStoreProvider$Companion;
import com.braze.storage.ServerConfigDataStoreProvider$Companion;
import com.braze.storage.SessionStorageDataStoreProvider$Companion;
import com.braze.storage.TriggerDataStoreProvider$Companion;
import com.braze.storage.a2;
import com.braze.storage.b1;

import kotlin.jvm.functions.Function0;

/**
 * The only state is the selector, so one instance can be invoked any number of times and makes the
 * same call each time.
 */
public final class CompanionCall implements Function0 {
    /**
     * Fixed at construction and read on each invoke; for example 10 leads to
     * ServerConfigDataStoreProvider$Companion.b() and 23 leads to a2.a().
     */
    public final int selector;

    public CompanionCall(int selector) {
        this.selector = selector;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return FeatureFlagsDataStoreProvider$Companion.e();
            case 1:
                return FeatureFlagsDataStoreProvider$Companion.j();
            case 2:
                return FeatureFlagsDataStoreProvider$Companion.c();
            case 3:
                return PushDeliveryDataStoreProvider$Companion.a();
            case 4:
                return PushDeliveryDataStoreProvider$Companion.c();
            case 5:
                return PushMaxDataStoreProvider$Companion.b();
            case 6:
                return PushMaxDataStoreProvider$Companion.d();
            case 7:
                return SdkMetadataDataStoreProvider$Companion.d();
            case 8:
                return SdkMetadataDataStoreProvider$Companion.a();
            case 9:
                return SdkMetadataDataStoreProvider$Companion.c();
            case 10:
                return ServerConfigDataStoreProvider$Companion.b();
            case 11:
                return ServerConfigDataStoreProvider$Companion.a();
            case 12:
                return ServerConfigDataStoreProvider$Companion.d();
            case 13:
                return ServerConfigDataStoreProvider$Companion.e();
            case 14:
                return SessionStorageDataStoreProvider$Companion.d();
            case 15:
                return SessionStorageDataStoreProvider$Companion.b();
            case 16:
                return TriggerDataStoreProvider$Companion.e();
            case 17:
                return TriggerDataStoreProvider$Companion.i();
            case 18:
                return TriggerDataStoreProvider$Companion.h();
            case 19:
                return TriggerDataStoreProvider$Companion.g();
            case 20:
                return TriggerDataStoreProvider$Companion.d();
            case 21:
                return TriggerDataStoreProvider$Companion.c();
            case 22:
                return TriggerDataStoreProvider$Companion.j();
            case 23:
                return a2.a();
            case 24:
                return a2.b();
            case 25:
                return a2.c();
            case 26:
                return com.braze.storage.b_2.b();
            case 27:
                return b1.b();
            case 28:
                return b1.c();
            // Catches 29, any larger value and any negative value, all of which call b1.a(); a
            // selector outside 0 to 28 is never rejected and quietly takes this branch.
            default:
                return b1.a();
        }
    }
}
