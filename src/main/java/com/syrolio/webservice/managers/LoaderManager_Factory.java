/*
 * Supplies LoaderManager to Dagger. The factory itself builds a new object on each get(), and the
 * Singleton scope recorded in its metadata is what marks the binding as single-instance. create()
 * returns one shared factory from InstanceHolder.
 */
package com.syrolio.webservice.managers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class LoaderManager_Factory implements Factory<LoaderManager> {
  @Override
  public LoaderManager get() {
    return newInstance();
  }

  public static LoaderManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoaderManager newInstance() {
    return new LoaderManager();
  }

  public static final class InstanceHolder {
    private static final LoaderManager_Factory INSTANCE = new LoaderManager_Factory();

    private InstanceHolder() {}
  }
}
