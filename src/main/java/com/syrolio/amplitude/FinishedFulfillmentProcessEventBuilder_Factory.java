/*
 * Dagger Factory for FinishedFulfillmentProcessEventBuilder with no dependencies: get forwards to
 * newInstance, which builds a new object, and create returns one factory held in InstanceHolder.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FinishedFulfillmentProcessEventBuilder_Factory implements Factory<FinishedFulfillmentProcessEventBuilder>
{
  /**
   * Returns the shared factory rather than allocating one; the factory keeps no fields, so sharing
   * it carries no state between callers.
   */
  public static FinishedFulfillmentProcessEventBuilder_Factory create()
  {
    return FinishedFulfillmentProcessEventBuilder_Factory.InstanceHolder.getInstance();
  }

  /**
   * Each call runs the no-argument constructor, giving every caller its own builder.
   */
  public static FinishedFulfillmentProcessEventBuilder newInstance()
  {
    return new FinishedFulfillmentProcessEventBuilder();
  }

  @Override
  public FinishedFulfillmentProcessEventBuilder get()
  {
    return newInstance();
  }

  public static final class InstanceHolder
  {
    private static final FinishedFulfillmentProcessEventBuilder_Factory INSTANCE = new FinishedFulfillmentProcessEventBuilder_Factory();

    public static FinishedFulfillmentProcessEventBuilder_Factory getInstance()
    {
      return FinishedFulfillmentProcessEventBuilder_Factory.InstanceHolder.INSTANCE;
    }

    private InstanceHolder()
    {
    }
  }
}
