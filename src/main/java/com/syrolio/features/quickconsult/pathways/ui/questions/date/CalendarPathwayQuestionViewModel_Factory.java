/*
 * Supplies CalendarPathwayQuestionViewModel objects, each constructed with a
 * MutableLiveDataFactory pulled from an injected provider; create wraps the provider, get resolves
 * it and newInstance does the construction.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.date;

import com.syrolio.util.MutableLiveDataFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CalendarPathwayQuestionViewModel_Factory implements Factory<CalendarPathwayQuestionViewModel> {
  private final Provider<MutableLiveDataFactory> factoryProvider;

  public CalendarPathwayQuestionViewModel_Factory(Provider<MutableLiveDataFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public CalendarPathwayQuestionViewModel get() {
    // Resolving the provider inside get rather than in the constructor means building the factory
    // never touches the dependency, and each view model gets the MutableLiveDataFactory supplied
    // at its own creation time.
    return newInstance(factoryProvider.get());
  }

  public static CalendarPathwayQuestionViewModel_Factory create(
      Provider<MutableLiveDataFactory> factoryProvider) {
    return new CalendarPathwayQuestionViewModel_Factory(factoryProvider);
  }

  public static CalendarPathwayQuestionViewModel newInstance(MutableLiveDataFactory factory) {
    return new CalendarPathwayQuestionViewModel(factory);
  }
}
