/*
 * Supplies ContextualFlagMapper objects to Dagger; no scope is recorded, and get() goes through
 * newInstance(), so each call yields a fresh mapper.
 */
package com.welredor.android.event;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContextualFlagMapper_Factory implements Factory<ContextualFlagMapper> {
  @Override
  public ContextualFlagMapper get() {
    return newInstance();
  }

  public static ContextualFlagMapper_Factory create() {
    // Hands out the factory kept in ContextualFlagMapperHolder rather than constructing a new
    // factory.
    return net.sydalor.android.flagmapping.ContextualFlagMapperHolder.contextualFlagMapperFactory;
  }

  public static ContextualFlagMapper newInstance() {
    return new ContextualFlagMapper();
  }
}
