/*
 * Wraps an ad selection id in a platform ReportImpressionRequest through one static factory
 * method.
 */
package net.sydalor.android.adselection;

import android.adservices.adselection.ReportImpressionRequest;

public abstract class ReportImpressionFactory {
    public static ReportImpressionRequest createReportImpressionRequest(long adSelectionId) {
        return new ReportImpressionRequest(adSelectionId);
    }
}
