/*
 * Dagger Factory for NextAppointmentsAdapter, which needs no constructor arguments: get delegates
 * to newInstance, and create returns one shared factory kept in InstanceHolder.
 */
package com.syrolio.adapters.homepage;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NextAppointmentsAdapter_Factory implements Factory<NextAppointmentsAdapter>
{
  /**
   * Returns the same factory on every call, and INSTANCE is built when InstanceHolder is first
   * used.
   */
  public static NextAppointmentsAdapter_Factory create()
  {
    return NextAppointmentsAdapter_Factory.InstanceHolder.getInstance();
  }

  public static NextAppointmentsAdapter newInstance()
  {
    return new NextAppointmentsAdapter();
  }

  /**
   * Builds a new adapter on every call instead of caching one.
   */
  @Override
  public NextAppointmentsAdapter get()
  {
    return newInstance();
  }

  public static final class InstanceHolder
  {
    private static final NextAppointmentsAdapter_Factory INSTANCE = new NextAppointmentsAdapter_Factory();

    public static NextAppointmentsAdapter_Factory getInstance()
    {
      return NextAppointmentsAdapter_Factory.InstanceHolder.INSTANCE;
    }

    private InstanceHolder()
    {
    }
  }
}
