/*
 * Creates StartedFulfilmentProcessEventBuilder instances for Dagger: one shared factory from
 * create() whose get() calls newInstance(), which runs the builder's no-argument constructor.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class StartedFulfilmentProcessEventBuilder_Factory implements Factory<StartedFulfilmentProcessEventBuilder> {
  /**
   * No caching happens here, so two get() calls give two distinct builders.
   */
  @Override
  public StartedFulfilmentProcessEventBuilder get() {
    return newInstance();
  }

  public static StartedFulfilmentProcessEventBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static StartedFulfilmentProcessEventBuilder newInstance() {
    return new StartedFulfilmentProcessEventBuilder();
  }

  /**
   * The nested holder defers creating the factory until create() first reads INSTANCE.
   */
  public static final class InstanceHolder {
    private static final StartedFulfilmentProcessEventBuilder_Factory INSTANCE = new StartedFulfilmentProcessEventBuilder_Factory();

    private InstanceHolder() {}
  }
}
