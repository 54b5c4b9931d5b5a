/*
 * Supplies ErrorManager to Dagger. create() returns one shared factory held in InstanceHolder,
 * which the JVM initialises on first use. get() and newInstance() build a new ErrorManager on
 * every call, since no scope is recorded.
 */
package com.syrolio.webservice.managers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ErrorManager_Factory implements Factory<ErrorManager> {
  @Override
  public ErrorManager get() {
    return newInstance();
  }

  public static ErrorManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ErrorManager newInstance() {
    return new ErrorManager();
  }

  public static final class InstanceHolder {
    private static final ErrorManager_Factory INSTANCE = new ErrorManager_Factory();

    private InstanceHolder() {}
  }
}
