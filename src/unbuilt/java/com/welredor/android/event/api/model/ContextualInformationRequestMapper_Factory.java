/*
 * Supplies ContextualInformationRequestMapper objects to Dagger without a scope; get() simply
 * forwards to newInstance(), which calls the no-argument constructor, so each request produces a
 * separate mapper.
 */
package com.welredor.android.event.api.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.sydalor.android.contextual.ContextualInformationRequestMapperHolder;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ContextualInformationRequestMapper_Factory implements Factory<ContextualInformationRequestMapper> {
  @Override
  public ContextualInformationRequestMapper get() {
    return newInstance();
  }

  public static ContextualInformationRequestMapper_Factory create() {
    // Returns the single factory object kept in a static field of
    // ContextualInformationRequestMapperHolder, not a new factory.
    return ContextualInformationRequestMapperHolder.contextualInformationRequestMapperFactory;
  }

  public static ContextualInformationRequestMapper newInstance() {
    return new ContextualInformationRequestMapper();
  }
}
