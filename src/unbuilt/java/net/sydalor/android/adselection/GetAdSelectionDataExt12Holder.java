/*
 * Holds one shared GetAdSelectionDataRequest Ext12Impl companion, built with a null argument when
 * the class first loads.
 */
package net.sydalor.android.adselection;

import androidx.privacysandbox.ads.adservices.adselection.GetAdSelectionDataRequest;

public abstract class GetAdSelectionDataExt12Holder {
    public static final GetAdSelectionDataRequest.Ext12Impl.Companion companion = new GetAdSelectionDataRequest.Ext12Impl.Companion(null);
}
