/*
 * Holds one shared SellerConfiguration Ext14Impl companion, created with a null argument at class
 * load.
 */
package net.sydalor.android.adselection;

import androidx.privacysandbox.ads.adservices.adselection.SellerConfiguration;

public abstract class SellerConfigExt14Holder {
    public static final SellerConfiguration.Ext14Impl.Companion companion = new SellerConfiguration.Ext14Impl.Companion(null);
}
