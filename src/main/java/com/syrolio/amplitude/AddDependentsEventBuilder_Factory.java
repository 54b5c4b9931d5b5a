/*
 * Dagger Factory supplying AddDependentsEventBuilder. It takes no providers, so get simply
 * forwards to newInstance, while create hands out one shared factory.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AddDependentsEventBuilder_Factory implements Factory<AddDependentsEventBuilder>
{
  /**
   * Every call returns INSTANCE from InstanceHolder rather than a new factory.
   */
  public static AddDependentsEventBuilder_Factory create()
  {
    return AddDependentsEventBuilder_Factory.InstanceHolder.getInstance();
  }

  public static AddDependentsEventBuilder newInstance()
  {
    return new AddDependentsEventBuilder();
  }

  /**
   * Does not cache: each call constructs a new builder through newInstance.
   */
  @Override
  public AddDependentsEventBuilder get()
  {
    return newInstance();
  }

  public static final class InstanceHolder
  {
    private static final AddDependentsEventBuilder_Factory INSTANCE = new AddDependentsEventBuilder_Factory();

    public static AddDependentsEventBuilder_Factory getInstance()
    {
      return AddDependentsEventBuilder_Factory.InstanceHolder.INSTANCE;
    }

    private InstanceHolder()
    {
    }
  }
}
