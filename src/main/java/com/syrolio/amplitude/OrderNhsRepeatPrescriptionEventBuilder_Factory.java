/*
 * Dagger Factory for OrderNhsRepeatPrescriptionEventBuilder, which needs no constructor arguments.
 * Get calls newInstance to build a fresh object, and create returns a single factory kept in
 * InstanceHolder.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OrderNhsRepeatPrescriptionEventBuilder_Factory implements Factory<OrderNhsRepeatPrescriptionEventBuilder>
{
  /**
   * Gives the same factory on every call, taken from InstanceHolder.
   */
  public static OrderNhsRepeatPrescriptionEventBuilder_Factory create()
  {
    return OrderNhsRepeatPrescriptionEventBuilder_Factory.InstanceHolder.getInstance();
  }

  /**
   * Static construction path shared with get, and each call produces a separate builder.
   */
  public static OrderNhsRepeatPrescriptionEventBuilder newInstance()
  {
    return new OrderNhsRepeatPrescriptionEventBuilder();
  }

  @Override
  public OrderNhsRepeatPrescriptionEventBuilder get()
  {
    return newInstance();
  }

  public static final class InstanceHolder
  {
    private static final OrderNhsRepeatPrescriptionEventBuilder_Factory INSTANCE = new OrderNhsRepeatPrescriptionEventBuilder_Factory();

    public static OrderNhsRepeatPrescriptionEventBuilder_Factory getInstance()
    {
      return OrderNhsRepeatPrescriptionEventBuilder_Factory.InstanceHolder.INSTANCE;
    }

    private InstanceHolder()
    {
    }
  }
}
