/*
 * Creates HealthCategoryAdapter, which needs no dependencies; the factory holds no state, so
 * create always returns one shared factory, while get still builds a new adapter on every call.
 */
package com.syrolio.features.booking.healthcategory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HealthCategoryAdapter_Factory implements Factory<HealthCategoryAdapter> {
  @Override
  public HealthCategoryAdapter get() {
    return newInstance();
  }

  public static HealthCategoryAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HealthCategoryAdapter newInstance() {
    return new HealthCategoryAdapter();
  }

  // The holder class is initialized only on the first access to INSTANCE, so the shared factory is
  // set up lazily and thread-safely through JVM class initialization.
  public static final class InstanceHolder {
    private static final HealthCategoryAdapter_Factory INSTANCE = new HealthCategoryAdapter_Factory();

    private InstanceHolder() {
    }
  }
}
