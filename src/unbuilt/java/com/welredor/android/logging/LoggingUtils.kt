/*
 * Writes one info-level log entry for segments appended to storage, with the cohort and activation
 * type names lowercased and one segment per line.
 */
package com.welredor.android.logging

internal fun logAppendedSegments(logger: Logger, segments: List<String>, cohortType: CohortType, activationType: ActivationType) {
    logger.i {
        "Appended segments to Capacitor Storage.\n" +
                "Cohort type: ${cohortType.name.lowercase()}\n" +
                "Activation type: ${activationType.name.lowercase()}\n" +
                "Segments:\n" +
                segments.joinToString(separator = "\n")
    }
}
