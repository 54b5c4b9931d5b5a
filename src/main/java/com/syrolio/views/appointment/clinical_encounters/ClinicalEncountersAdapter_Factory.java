/*
 * Dagger factory for ClinicalEncountersAdapter, which takes no dependencies: get returns a new
 * adapter on every call, while create always hands back one shared factory.
 */
package com.syrolio.views.appointment.clinical_encounters;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ClinicalEncountersAdapter_Factory implements Factory<ClinicalEncountersAdapter> {
  @Override
  public ClinicalEncountersAdapter get() {
    return newInstance();
  }

  public static ClinicalEncountersAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClinicalEncountersAdapter newInstance() {
    return new ClinicalEncountersAdapter();
  }

  /**
   * The holder class delays creating the shared factory until create is first called, and class
   * initialization makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final ClinicalEncountersAdapter_Factory INSTANCE = new ClinicalEncountersAdapter_Factory();
  }
}
