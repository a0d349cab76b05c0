/*
 * Supplies DefaultMetricUpdater objects to Dagger, unscoped; get() forwards to newInstance(),
 * which runs the no-argument constructor, so each request gets a separate updater.
 */
package com.welredor.android.metrics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.sydalor.android.metricupdates.MetricUpdaterHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DefaultMetricUpdater_Factory implements Factory<DefaultMetricUpdater> {
  @Override
  public DefaultMetricUpdater get() {
    return newInstance();
  }

  public static DefaultMetricUpdater_Factory create() {
    // Returns the shared factory held in MetricUpdaterHolder instead of creating a new factory.
    return MetricUpdaterHolder.metricUpdaterFactory;
  }

  public static DefaultMetricUpdater newInstance() {
    return new DefaultMetricUpdater();
  }
}
