/*
 * Holds one shared AdSelectionManagerImplCommon Ext8Impl companion, built with a null argument
 * when the class first loads.
 */
package net.sydalor.android.adselection;

import androidx.privacysandbox.ads.adservices.adselection.AdSelectionManagerImplCommon;

public abstract class AdSelectionManagerExt8Holder {
    public static final AdSelectionManagerImplCommon.Ext8Impl.Companion companion = new AdSelectionManagerImplCommon.Ext8Impl.Companion(null);
}
