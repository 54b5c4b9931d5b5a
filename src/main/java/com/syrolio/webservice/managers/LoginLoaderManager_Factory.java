/*
 * Supplies LoginLoaderManager to Dagger. The factory builds a new object on each get(), and the
 * Singleton scope in its metadata marks the binding as single-instance. create() returns one
 * shared factory, created on first use through InstanceHolder.
 */
package com.syrolio.webservice.managers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class LoginLoaderManager_Factory implements Factory<LoginLoaderManager> {
  @Override
  public LoginLoaderManager get() {
    return newInstance();
  }

  public static LoginLoaderManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoginLoaderManager newInstance() {
    return new LoginLoaderManager();
  }

  public static final class InstanceHolder {
    private static final LoginLoaderManager_Factory INSTANCE = new LoginLoaderManager_Factory();

    private InstanceHolder() {}
  }
}
