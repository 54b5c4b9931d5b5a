/*
 * Builds ItemSelectedUseCaseFactory for Dagger from two providers, one for MultipleChoiceSelected
 * and one for MultipleChoiceCombinedSelected. Each get() asks both providers once, in that order,
 * and passes the results to newInstance, which constructs a new ItemSelectedUseCaseFactory.
 * ChoicePathwayQuestionViewModel_Factory consumes this type through its own provider.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice;

import com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases.MultipleChoiceCombinedSelected;
import com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases.MultipleChoiceSelected;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ItemSelectedUseCaseFactory_Factory implements Factory<ItemSelectedUseCaseFactory> {
  private final Provider<MultipleChoiceSelected> multipleChoiceSelectedProvider;

  private final Provider<MultipleChoiceCombinedSelected> multipleChoiceCombinedSelectedProvider;

  /**
   * Holds the providers unresolved, so neither use case is built until get() runs.
   */
  public ItemSelectedUseCaseFactory_Factory(
      Provider<MultipleChoiceSelected> multipleChoiceSelectedProvider,
      Provider<MultipleChoiceCombinedSelected> multipleChoiceCombinedSelectedProvider) {
    this.multipleChoiceSelectedProvider = multipleChoiceSelectedProvider;
    this.multipleChoiceCombinedSelectedProvider = multipleChoiceCombinedSelectedProvider;
  }

  @Override
  public ItemSelectedUseCaseFactory get() {
    return newInstance(multipleChoiceSelectedProvider.get(), multipleChoiceCombinedSelectedProvider.get());
  }

  /**
   * Equivalent to the constructor, returning a new factory per call, unlike the holder-backed
   * create() of dependency-free factories such as ChoiceViewTypeAdapter_Factory.
   */
  public static ItemSelectedUseCaseFactory_Factory create(
      Provider<MultipleChoiceSelected> multipleChoiceSelectedProvider,
      Provider<MultipleChoiceCombinedSelected> multipleChoiceCombinedSelectedProvider) {
    return new ItemSelectedUseCaseFactory_Factory(multipleChoiceSelectedProvider, multipleChoiceCombinedSelectedProvider);
  }

  /**
   * Argument order must match the ItemSelectedUseCaseFactory constructor: MultipleChoiceSelected
   * first, MultipleChoiceCombinedSelected second.
   */
  public static ItemSelectedUseCaseFactory newInstance(
      MultipleChoiceSelected multipleChoiceSelected,
      MultipleChoiceCombinedSelected multipleChoiceCombinedSelected) {
    return new ItemSelectedUseCaseFactory(multipleChoiceSelected, multipleChoiceCombinedSelected);
  }
}
