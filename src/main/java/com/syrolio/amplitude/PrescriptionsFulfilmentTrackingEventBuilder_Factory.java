/*
 * Lets Dagger obtain PrescriptionsFulfilmentTrackingEventBuilder instances: get() delegates to the
 * static newInstance(), which calls the no-argument constructor, and create() returns the single
 * factory kept in a nested holder class.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrescriptionsFulfilmentTrackingEventBuilder_Factory implements Factory<PrescriptionsFulfilmentTrackingEventBuilder> {
  @Override
  public PrescriptionsFulfilmentTrackingEventBuilder get() {
    return newInstance();
  }

  /**
   * The holder's field is initialised only when this method first reads it, so the factory
   * instance is built lazily and once.
   */
  public static PrescriptionsFulfilmentTrackingEventBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PrescriptionsFulfilmentTrackingEventBuilder newInstance() {
    return new PrescriptionsFulfilmentTrackingEventBuilder();
  }

  public static final class InstanceHolder {
    private static final PrescriptionsFulfilmentTrackingEventBuilder_Factory INSTANCE = new PrescriptionsFulfilmentTrackingEventBuilder_Factory();

    private InstanceHolder() {}
  }
}
