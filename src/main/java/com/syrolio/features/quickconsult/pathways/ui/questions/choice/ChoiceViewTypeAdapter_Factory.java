/*
 * Hands Dagger a factory for ChoiceViewTypeAdapter, which takes no dependencies; create() returns
 * one shared factory while get() builds a new adapter every time.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChoiceViewTypeAdapter_Factory implements Factory<ChoiceViewTypeAdapter> {
  @Override
  public ChoiceViewTypeAdapter get() {
    return newInstance();
  }

  public static ChoiceViewTypeAdapter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChoiceViewTypeAdapter newInstance() {
    return new ChoiceViewTypeAdapter();
  }

  /**
   * Initialized only when create() first touches INSTANCE, so the factory object is made once.
   */
  private static final class InstanceHolder {
    private static final ChoiceViewTypeAdapter_Factory INSTANCE = new ChoiceViewTypeAdapter_Factory();
  }
}
