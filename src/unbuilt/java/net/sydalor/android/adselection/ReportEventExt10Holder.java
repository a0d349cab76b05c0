/*
 * Holds one shared ReportEventRequest Ext10Impl companion, created with a null argument at class
 * load.
 */
package net.sydalor.android.adselection;

import androidx.privacysandbox.ads.adservices.adselection.ReportEventRequest;

public abstract class ReportEventExt10Holder {
    public static final ReportEventRequest.Ext10Impl.Companion companion = new ReportEventRequest.Ext10Impl.Companion(null);
}
