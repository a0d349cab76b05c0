/*
 * Holds one shared GetAdSelectionDataRequest Ext14Impl companion, built with a null argument when
 * the class first loads.
 */
package net.sydalor.android.adselection;

import androidx.privacysandbox.ads.adservices.adselection.GetAdSelectionDataRequest;

public abstract class GetAdSelectionDataExt14Holder {
    public static final GetAdSelectionDataRequest.Ext14Impl.Companion companion = new GetAdSelectionDataRequest.Ext14Impl.Companion(null);
}
