/*
 * Dagger factory for SignalRLogger, whose scope metadata is Singleton. With no dependencies,
 * create() returns one shared factory, yet get() still builds a new logger on each call.
 */
package com.syrolio.signalr;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SignalRLogger_Factory implements Factory<SignalRLogger> {
  @Override
  public SignalRLogger get() {
    return newInstance();
  }

  public static SignalRLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SignalRLogger newInstance() {
    return new SignalRLogger();
  }

  /**
   * The JVM initializes this holder class, and so INSTANCE, only once, when create() first reads
   * it.
   */
  private static final class InstanceHolder {
    private static final SignalRLogger_Factory INSTANCE = new SignalRLogger_Factory();
  }
}
