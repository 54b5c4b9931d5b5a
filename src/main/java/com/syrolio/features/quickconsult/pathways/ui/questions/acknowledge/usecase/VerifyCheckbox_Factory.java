/*
 * Gives Dagger a factory for VerifyCheckbox, which takes no dependencies: create() hands out one
 * shared factory object, and get() and newInstance() construct a new VerifyCheckbox on each call.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.acknowledge.usecase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyCheckbox_Factory implements Factory<VerifyCheckbox> {
  @Override
  public VerifyCheckbox get() {
    return newInstance();
  }

  public static VerifyCheckbox_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static VerifyCheckbox newInstance() {
    return new VerifyCheckbox();
  }

  /**
   * Loaded on first access, so the single factory object exists only once create() has been
   * called.
   */
  private static final class InstanceHolder {
    private static final VerifyCheckbox_Factory INSTANCE = new VerifyCheckbox_Factory();
  }
}
