/*
 * Supplies UserIdProviderImpl objects to Dagger; get() builds a new one through newInstance() on
 * every call, leaving the recorded singleton scope to whatever wraps this factory.
 */
package com.welredor.android.identify;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.sydalor.android.identity.UserIdProviderHolder;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UserIdProviderImpl_Factory implements Factory<UserIdProviderImpl> {
  @Override
  public UserIdProviderImpl get() {
    return newInstance();
  }

  public static UserIdProviderImpl_Factory create() {
    // Returns the factory stored in UserIdProviderHolder, so create() never constructs a factory
    // itself.
    return UserIdProviderHolder.userIdProviderFactory;
  }

  public static UserIdProviderImpl newInstance() {
    return new UserIdProviderImpl();
  }
}
