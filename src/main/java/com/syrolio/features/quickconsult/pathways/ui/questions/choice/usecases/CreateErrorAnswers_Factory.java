/*
 * Supplies CreateErrorAnswers to Dagger's object graph, each one wired with a CreateInitialAnswers
 * taken from a provider. create wraps that provider in a new factory, and newInstance builds
 * directly from a value the caller already has.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CreateErrorAnswers_Factory implements Factory<CreateErrorAnswers> {
  private final Provider<CreateInitialAnswers> createInitialAnswersProvider;

  public CreateErrorAnswers_Factory(Provider<CreateInitialAnswers> createInitialAnswersProvider) {
    this.createInitialAnswersProvider = createInitialAnswersProvider;
  }

  @Override
  public CreateErrorAnswers get() {
    // The provider is queried on each call rather than in the constructor, so every get returns a
    // new CreateErrorAnswers built from whatever the provider hands back at that moment.
    return newInstance(createInitialAnswersProvider.get());
  }

  public static CreateErrorAnswers_Factory create(
      Provider<CreateInitialAnswers> createInitialAnswersProvider) {
    return new CreateErrorAnswers_Factory(createInitialAnswersProvider);
  }

  public static CreateErrorAnswers newInstance(CreateInitialAnswers createInitialAnswers) {
    return new CreateErrorAnswers(createInitialAnswers);
  }
}
