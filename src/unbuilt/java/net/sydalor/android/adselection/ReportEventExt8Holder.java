/*
 * Holds one shared ReportEventRequest Ext8Impl companion, created with a null argument at class
 * load.
 */
package net.sydalor.android.adselection;

import androidx.privacysandbox.ads.adservices.adselection.ReportEventRequest;

public abstract class ReportEventExt8Holder {
    public static final ReportEventRequest.Ext8Impl.Companion companion = new ReportEventRequest.Ext8Impl.Companion(null);
}
