/*
 * Dagger Factory for MedicalHistoryEventBuilder. Having nothing to inject, get delegates to
 * newInstance, and create gives out one shared factory from InstanceHolder.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MedicalHistoryEventBuilder_Factory implements Factory<MedicalHistoryEventBuilder>
{
  public static MedicalHistoryEventBuilder_Factory create()
  {
    return MedicalHistoryEventBuilder_Factory.InstanceHolder.getInstance();
  }

  public static MedicalHistoryEventBuilder newInstance()
  {
    return new MedicalHistoryEventBuilder();
  }

  /**
   * Never reuses a builder: every call constructs a new one via newInstance.
   */
  @Override
  public MedicalHistoryEventBuilder get()
  {
    return newInstance();
  }

  public static final class InstanceHolder
  {
    /**
     * The one factory instance, created on first use of InstanceHolder and returned by each
     * create.
     */
    private static final MedicalHistoryEventBuilder_Factory INSTANCE = new MedicalHistoryEventBuilder_Factory();

    public static MedicalHistoryEventBuilder_Factory getInstance()
    {
      return MedicalHistoryEventBuilder_Factory.InstanceHolder.INSTANCE;
    }

    private InstanceHolder()
    {
    }
  }
}
