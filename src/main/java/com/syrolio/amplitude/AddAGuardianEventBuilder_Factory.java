/*
 * Dagger Factory for AddAGuardianEventBuilder with no dependencies: get delegates to newInstance,
 * and create returns a single factory stored in InstanceHolder.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AddAGuardianEventBuilder_Factory implements Factory<AddAGuardianEventBuilder>
{
  public static AddAGuardianEventBuilder_Factory create()
  {
    return AddAGuardianEventBuilder_Factory.InstanceHolder.getInstance();
  }

  /**
   * Calls the no-argument constructor, so each call yields a separate builder.
   */
  public static AddAGuardianEventBuilder newInstance()
  {
    return new AddAGuardianEventBuilder();
  }

  @Override
  public AddAGuardianEventBuilder get()
  {
    return newInstance();
  }

  /**
   * Holds the factory so it is built lazily, when this class is first used, and shared by all
   * create calls.
   */
  public static final class InstanceHolder
  {
    private static final AddAGuardianEventBuilder_Factory INSTANCE = new AddAGuardianEventBuilder_Factory();

    public static AddAGuardianEventBuilder_Factory getInstance()
    {
      return AddAGuardianEventBuilder_Factory.InstanceHolder.INSTANCE;
    }

    private InstanceHolder()
    {
    }
  }
}
