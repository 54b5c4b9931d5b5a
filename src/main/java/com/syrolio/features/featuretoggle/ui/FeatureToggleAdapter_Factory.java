/*
 * Dagger factory for FeatureToggleAdapter, which needs no dependencies; create returns one shared
 * factory, while get and newInstance construct a new adapter on each call.
 */
package com.syrolio.features.featuretoggle.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FeatureToggleAdapter_Factory implements Factory<FeatureToggleAdapter> {
  @Override
  public FeatureToggleAdapter get() {
    return newInstance();
  }

  public static FeatureToggleAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FeatureToggleAdapter newInstance() {
    return new FeatureToggleAdapter();
  }

  /**
   * The holder class is initialized on first access from create, so the JVM's class-initialization
   * rules build the shared factory lazily and only once.
   */
  public static final class InstanceHolder {
    private static final FeatureToggleAdapter_Factory INSTANCE = new FeatureToggleAdapter_Factory();

    private InstanceHolder() {}
  }
}
