/*
 * Supplies ServerManager to Dagger. With no scope recorded, get() and newInstance() construct a
 * new ServerManager every call, while create() returns the single factory held in InstanceHolder.
 */
package com.syrolio.webservice.managers;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ServerManager_Factory implements Factory<ServerManager> {
  @Override
  public ServerManager get() {
    return newInstance();
  }

  public static ServerManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ServerManager newInstance() {
    return new ServerManager();
  }

  public static final class InstanceHolder {
    private static final ServerManager_Factory INSTANCE = new ServerManager_Factory();

    private InstanceHolder() {}
  }
}
