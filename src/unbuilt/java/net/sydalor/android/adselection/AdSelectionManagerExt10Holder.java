/*
 * Holds one shared AdSelectionManagerImplCommon Ext10Impl companion, built with a null argument
 * when the class first loads.
 */
package net.sydalor.android.adselection;

import androidx.privacysandbox.ads.adservices.adselection.AdSelectionManagerImplCommon;

public abstract class AdSelectionManagerExt10Holder {
    public static final AdSelectionManagerImplCommon.Ext10Impl.Companion companion = new AdSelectionManagerImplCommon.Ext10Impl.Companion(null);
}
