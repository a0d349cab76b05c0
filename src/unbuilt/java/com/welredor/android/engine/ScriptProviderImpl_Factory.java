/*
 * Supplies ScriptProviderImpl objects to Dagger, with get() delegating to newInstance() and doing
 * no caching of its own, so every call builds a new object despite the singleton scope in the
 * metadata.
 */
package com.welredor.android.engine;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.sydalor.android.sync.ScriptProviderHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ScriptProviderImpl_Factory implements Factory<ScriptProviderImpl> {
  @Override
  public ScriptProviderImpl get() {
    return newInstance();
  }

  public static ScriptProviderImpl_Factory create() {
    // Returns the factory held in a static field of ScriptProviderHolder instead of allocating
    // one, so every caller of create() shares that object.
    return ScriptProviderHolder.scriptProviderFactory;
  }

  public static ScriptProviderImpl newInstance() {
    return new ScriptProviderImpl();
  }
}
