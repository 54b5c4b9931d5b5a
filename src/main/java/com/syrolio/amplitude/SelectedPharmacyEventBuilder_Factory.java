/*
 * Supplies SelectedPharmacyEventBuilder objects to Dagger; get() and the static newInstance() both
 * end in the no-argument constructor, while create() returns the factory shared by all callers.
 */
package com.syrolio.amplitude;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SelectedPharmacyEventBuilder_Factory implements Factory<SelectedPharmacyEventBuilder> {
  @Override
  public SelectedPharmacyEventBuilder get() {
    return newInstance();
  }

  public static SelectedPharmacyEventBuilder_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectedPharmacyEventBuilder newInstance() {
    return new SelectedPharmacyEventBuilder();
  }

  public static final class InstanceHolder {
    private static final SelectedPharmacyEventBuilder_Factory INSTANCE = new SelectedPharmacyEventBuilder_Factory();

    /**
     * The private constructor keeps other classes from creating the holder, which exists only to
     * carry INSTANCE.
     */
    private InstanceHolder() {}
  }
}
