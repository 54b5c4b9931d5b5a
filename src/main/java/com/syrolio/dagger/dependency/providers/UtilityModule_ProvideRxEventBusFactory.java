/*
 * A Dagger factory for the RxEventBus binding, which needs no inputs, so a single shared factory
 * instance serves every component. Each get() still calls UtilityModule.provideRxEventBus again,
 * and a null result throws.
 */
package com.syrolio.dagger.dependency.providers;

import com.syrolio.util.eventbus.RxEventBus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The singleton scope is only recorded here, so sharing one bus depends on the component caching
 * get()'s result.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class UtilityModule_ProvideRxEventBusFactory implements Factory<RxEventBus> {
  @Override
  public RxEventBus get() {
    return provideRxEventBus();
  }

  public static UtilityModule_ProvideRxEventBusFactory create() {
    return InstanceHolder.instance();
  }

  public static RxEventBus provideRxEventBus() {
    return Preconditions.checkNotNullFromProvides(UtilityModule.provideRxEventBus());
  }

  public static final class InstanceHolder {
    /**
     * Through the holder-class idiom, the JVM creates this instance when instance() is first
     * called.
     */
    private static final UtilityModule_ProvideRxEventBusFactory INSTANCE = new UtilityModule_ProvideRxEventBusFactory();

    public static UtilityModule_ProvideRxEventBusFactory instance() {
      return INSTANCE;
    }

    private InstanceHolder() {}
  }
}
