package com.syrolio.features.quickconsult.pathways.ui.questions.choice;

import com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases.CreateErrorAnswers;
import com.syrolio.features.quickconsult.pathways.ui.questions.choice.usecases.CreateInitialAnswers;
import com.syrolio.util.MutableLiveDataFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Builds a ChoicePathwayQuestionViewModel for Dagger from five providers. They supply the
 * live-data factory, two answer-building use cases, the item-selection use case factory and the
 * view type adapter. Each get() calls every provider once and passes the values, in constructor
 * order, to newInstance, which returns a new view model each time.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChoicePathwayQuestionViewModel_Factory implements Factory<ChoicePathwayQuestionViewModel> {
  private final Provider<MutableLiveDataFactory> factoryProvider;

  private final Provider<CreateInitialAnswers> createInitialAnswersProvider;

  private final Provider<CreateErrorAnswers> createErrorAnswersProvider;

  /**
   * Typed on the factory for item-selection use cases rather than on the use cases themselves;
   * ItemSelectedUseCaseFactory_Factory shows that factory is built from MultipleChoiceSelected and
   * MultipleChoiceCombinedSelected.
   */
  private final Provider<ItemSelectedUseCaseFactory> itemSelectedUseCaseFactoryProvider;

  private final Provider<ChoiceViewTypeAdapter> choiceViewTypeAdapterProvider;

  public ChoicePathwayQuestionViewModel_Factory(
      Provider<MutableLiveDataFactory> factoryProvider,
      Provider<CreateInitialAnswers> createInitialAnswersProvider,
      Provider<CreateErrorAnswers> createErrorAnswersProvider,
      Provider<ItemSelectedUseCaseFactory> itemSelectedUseCaseFactoryProvider,
      Provider<ChoiceViewTypeAdapter> choiceViewTypeAdapterProvider) {
    this.factoryProvider = factoryProvider;
    this.createInitialAnswersProvider = createInitialAnswersProvider;
    this.createErrorAnswersProvider = createErrorAnswersProvider;
    this.itemSelectedUseCaseFactoryProvider = itemSelectedUseCaseFactoryProvider;
    this.choiceViewTypeAdapterProvider = choiceViewTypeAdapterProvider;
  }

  @Override
  public ChoicePathwayQuestionViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in constructor order and
    // each exactly once per get().
    return newInstance(factoryProvider.get(), createInitialAnswersProvider.get(), createErrorAnswersProvider.get(), itemSelectedUseCaseFactoryProvider.get(), choiceViewTypeAdapterProvider.get());
  }

  /**
   * Stores the five providers without calling them; a provider that fails on get() only shows it
   * when this factory's get() is first called.
   */
  public static ChoicePathwayQuestionViewModel_Factory create(
      Provider<MutableLiveDataFactory> factoryProvider,
      Provider<CreateInitialAnswers> createInitialAnswersProvider,
      Provider<CreateErrorAnswers> createErrorAnswersProvider,
      Provider<ItemSelectedUseCaseFactory> itemSelectedUseCaseFactoryProvider,
      Provider<ChoiceViewTypeAdapter> choiceViewTypeAdapterProvider) {
    return new ChoicePathwayQuestionViewModel_Factory(factoryProvider, createInitialAnswersProvider, createErrorAnswersProvider, itemSelectedUseCaseFactoryProvider, choiceViewTypeAdapterProvider);
  }

  /**
   * Bypasses the providers for callers that already hold all five dependencies; it does nothing
   * beyond calling the constructor.
   */
  public static ChoicePathwayQuestionViewModel newInstance(MutableLiveDataFactory factory,
      CreateInitialAnswers createInitialAnswers, CreateErrorAnswers createErrorAnswers,
      ItemSelectedUseCaseFactory itemSelectedUseCaseFactory,
      ChoiceViewTypeAdapter choiceViewTypeAdapter) {
    return new ChoicePathwayQuestionViewModel(factory, createInitialAnswers, createErrorAnswers, itemSelectedUseCaseFactory, choiceViewTypeAdapter);
  }
}
