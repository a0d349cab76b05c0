/*
 * Holds one shared PerBuyerConfiguration Ext14Impl companion, built with a null argument when the
 * class first loads.
 */
package net.sydalor.android.adselection;

import androidx.privacysandbox.ads.adservices.adselection.PerBuyerConfiguration;

public abstract class PerBuyerConfigExt14Holder {
    public static final PerBuyerConfiguration.Ext14Impl.Companion companion = new PerBuyerConfiguration.Ext14Impl.Companion(null);
}
