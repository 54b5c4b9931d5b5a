/*
 * Supplies CreateInitialAnswers, which takes no dependencies, so create always returns one shared
 * factory while get and newInstance each construct a fresh object.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreateInitialAnswers_Factory implements Factory<CreateInitialAnswers> {
  @Override
  public CreateInitialAnswers get() {
    return newInstance();
  }

  public static CreateInitialAnswers_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CreateInitialAnswers newInstance() {
    return new CreateInitialAnswers();
  }

  /**
   * The holder class delays building the shared factory until create first reads INSTANCE, relying
   * on the JVM's lazy, thread-safe class initialization.
   */
  private static final class InstanceHolder {
    private static final CreateInitialAnswers_Factory INSTANCE = new CreateInitialAnswers_Factory();
  }
}
