/*
 * Dagger Factory for BookingAmplitudeEventBuilder. With no dependencies to inject, get only calls
 * newInstance, and create reuses a single factory from InstanceHolder.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class BookingAmplitudeEventBuilder_Factory implements Factory<BookingAmplitudeEventBuilder>
{
  public static BookingAmplitudeEventBuilder_Factory create()
  {
    return BookingAmplitudeEventBuilder_Factory.InstanceHolder.getInstance();
  }

  /**
   * Static entry that builds a builder outside the Factory interface, and every call makes a fresh
   * object.
   */
  public static BookingAmplitudeEventBuilder newInstance()
  {
    return new BookingAmplitudeEventBuilder();
  }

  @Override
  public BookingAmplitudeEventBuilder get()
  {
    return newInstance();
  }

  public static final class InstanceHolder
  {
    /**
     * Built once, when InstanceHolder is first initialised, and returned by every getInstance
     * call.
     */
    private static final BookingAmplitudeEventBuilder_Factory INSTANCE = new BookingAmplitudeEventBuilder_Factory();

    public static BookingAmplitudeEventBuilder_Factory getInstance()
    {
      return BookingAmplitudeEventBuilder_Factory.InstanceHolder.INSTANCE;
    }

    private InstanceHolder()
    {
    }
  }
}
