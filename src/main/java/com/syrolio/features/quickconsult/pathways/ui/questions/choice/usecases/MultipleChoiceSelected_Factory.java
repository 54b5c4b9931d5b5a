/*
 * Supplies MultipleChoiceSelected, which needs no dependencies; create hands out one lazily built
 * shared factory, and every get or newInstance call constructs a new instance.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MultipleChoiceSelected_Factory implements Factory<MultipleChoiceSelected> {
  @Override
  public MultipleChoiceSelected get() {
    return newInstance();
  }

  public static MultipleChoiceSelected_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MultipleChoiceSelected newInstance() {
    return new MultipleChoiceSelected();
  }

  /**
   * Initialized only when create first reads INSTANCE, so the shared factory is built lazily and
   * only once.
   */
  private static final class InstanceHolder {
    private static final MultipleChoiceSelected_Factory INSTANCE = new MultipleChoiceSelected_Factory();
  }
}
