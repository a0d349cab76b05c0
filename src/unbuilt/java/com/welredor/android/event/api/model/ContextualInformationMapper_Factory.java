/*
 * Supplies ContextualInformationMapper objects to Dagger, unscoped, with get() and newInstance()
 * both ending in a plain no-argument constructor call, so repeated requests never return the same
 * mapper.
 */
package com.welredor.android.event.api.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.sydalor.android.contextual.ContextualInformationMapperHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContextualInformationMapper_Factory implements Factory<ContextualInformationMapper> {
  @Override
  public ContextualInformationMapper get() {
    return newInstance();
  }

  public static ContextualInformationMapper_Factory create() {
    // create() does not allocate; it returns the shared factory stored in
    // ContextualInformationMapperHolder.
    return ContextualInformationMapperHolder.contextualInformationMapperFactory;
  }

  public static ContextualInformationMapper newInstance() {
    return new ContextualInformationMapper();
  }
}
