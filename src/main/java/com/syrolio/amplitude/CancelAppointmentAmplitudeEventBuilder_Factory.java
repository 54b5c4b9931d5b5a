/*
 * Dagger Factory for CancelAppointmentAmplitudeEventBuilder, whose constructor takes no arguments.
 * Get forwards to newInstance, and create returns the one factory kept in InstanceHolder.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CancelAppointmentAmplitudeEventBuilder_Factory implements Factory<CancelAppointmentAmplitudeEventBuilder>
{
  /**
   * Reuses the shared factory; it holds no fields, so one instance serves every caller without
   * carrying state between them.
   */
  public static CancelAppointmentAmplitudeEventBuilder_Factory create()
  {
    return CancelAppointmentAmplitudeEventBuilder_Factory.InstanceHolder.getInstance();
  }

  public static CancelAppointmentAmplitudeEventBuilder newInstance()
  {
    return new CancelAppointmentAmplitudeEventBuilder();
  }

  /**
   * Returns a new builder per call rather than a cached one.
   */
  @Override
  public CancelAppointmentAmplitudeEventBuilder get()
  {
    return newInstance();
  }

  public static final class InstanceHolder
  {
    private static final CancelAppointmentAmplitudeEventBuilder_Factory INSTANCE = new CancelAppointmentAmplitudeEventBuilder_Factory();

    public static CancelAppointmentAmplitudeEventBuilder_Factory getInstance()
    {
      return CancelAppointmentAmplitudeEventBuilder_Factory.InstanceHolder.INSTANCE;
    }

    private InstanceHolder()
    {
    }
  }
}
