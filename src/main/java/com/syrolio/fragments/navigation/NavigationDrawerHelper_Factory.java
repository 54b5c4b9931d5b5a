/*
 * Supplies NavigationDrawerHelper to Dagger. The helper takes no dependencies, so get just calls
 * newInstance, giving a new helper each time. create returns one shared factory, held in
 * InstanceHolder and built when that class is first used.
 */
package com.syrolio.fragments.navigation;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NavigationDrawerHelper_Factory implements Factory<NavigationDrawerHelper> {
  @Override
  public NavigationDrawerHelper get() {
    return newInstance();
  }

  public static NavigationDrawerHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationDrawerHelper newInstance() {
    return new NavigationDrawerHelper();
  }

  public static final class InstanceHolder {
    private static final NavigationDrawerHelper_Factory INSTANCE = new NavigationDrawerHelper_Factory();

    private InstanceHolder() {}
  }
}
