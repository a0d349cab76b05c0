/*
 * Defers one of three calls on the stored BrazeConfig: selector 0 calls Braze.v2, 1 calls
 * Braze.Companion.m, and any other value calls RuntimeAppConfigurationProvider.a.
 */
package net.sydalor.android.brazecalls;

import com.braze.Braze;
import com.braze.configuration.BrazeConfig;
import com.braze.configuration.RuntimeAppConfigurationProvider;

import kotlin.jvm.functions.Function0;

public final class BrazeConfigCall implements Function0 {
    public final int selector;
    public final BrazeConfig config;

    /**
     * The config reference is kept as given and passed unchanged on each invoke.
     */
    public BrazeConfigCall(BrazeConfig config, int selector) {
        this.selector = selector;
        this.config = config;
    }

    @Override
    public Object invoke() {
        switch (selector) {
            case 0:
                return Braze.v2(config);
            case 1:
                return Braze.Companion.m(config);
            default:
                return RuntimeAppConfigurationProvider.a(config);
        }
    }
}
