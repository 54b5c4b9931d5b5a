/*
 * Supplies PrescriptionFulfillmentDisplayedPrescriptionHelpEventBuilder objects to a Dagger graph
 * through the Factory interface. create() hands out one shared factory, and each get() on it goes
 * through newInstance(), so the factory carries no state while every request receives a separate
 * builder.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrescriptionFulfillmentDisplayedPrescriptionHelpEventBuilder_Factory implements Factory<PrescriptionFulfillmentDisplayedPrescriptionHelpEventBuilder> {
  /**
   * Returns a new builder on every call rather than caching one.
   */
  @Override
  public PrescriptionFulfillmentDisplayedPrescriptionHelpEventBuilder get() {
    return newInstance();
  }

  public static PrescriptionFulfillmentDisplayedPrescriptionHelpEventBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PrescriptionFulfillmentDisplayedPrescriptionHelpEventBuilder newInstance() {
    return new PrescriptionFulfillmentDisplayedPrescriptionHelpEventBuilder();
  }

  public static final class InstanceHolder {
    private static final PrescriptionFulfillmentDisplayedPrescriptionHelpEventBuilder_Factory INSTANCE = new PrescriptionFulfillmentDisplayedPrescriptionHelpEventBuilder_Factory();

    private InstanceHolder() {}
  }
}
