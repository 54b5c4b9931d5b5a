/*
 * Dagger Factory for ExitedFulfilmentProcessEventBuilder, which needs no dependencies: get
 * delegates to newInstance, and create returns the single factory kept in InstanceHolder.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ExitedFulfilmentProcessEventBuilder_Factory implements Factory<ExitedFulfilmentProcessEventBuilder>
{
  /**
   * Hands back InstanceHolder's INSTANCE, so repeated calls share one factory that has no fields.
   */
  public static ExitedFulfilmentProcessEventBuilder_Factory create()
  {
    return ExitedFulfilmentProcessEventBuilder_Factory.InstanceHolder.getInstance();
  }

  /**
   * Constructs a fresh builder per call; the Factory path through get reaches the same
   * constructor.
   */
  public static ExitedFulfilmentProcessEventBuilder newInstance()
  {
    return new ExitedFulfilmentProcessEventBuilder();
  }

  @Override
  public ExitedFulfilmentProcessEventBuilder get()
  {
    return newInstance();
  }

  public static final class InstanceHolder
  {
    private static final ExitedFulfilmentProcessEventBuilder_Factory INSTANCE = new ExitedFulfilmentProcessEventBuilder_Factory();

    public static ExitedFulfilmentProcessEventBuilder_Factory getInstance()
    {
      return ExitedFulfilmentProcessEventBuilder_Factory.InstanceHolder.INSTANCE;
    }

    private InstanceHolder()
    {
    }
  }
}
