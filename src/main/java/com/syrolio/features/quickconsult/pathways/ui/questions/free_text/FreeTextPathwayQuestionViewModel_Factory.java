/*
 * Supplies FreeTextPathwayQuestionViewModel objects, each constructed with a
 * MutableLiveDataFactory obtained from an injected provider; create wraps the provider, get
 * resolves it per call and newInstance performs the construction.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.free_text;

import com.syrolio.util.MutableLiveDataFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FreeTextPathwayQuestionViewModel_Factory implements Factory<FreeTextPathwayQuestionViewModel> {
  private final Provider<MutableLiveDataFactory> factoryProvider;

  public FreeTextPathwayQuestionViewModel_Factory(
      Provider<MutableLiveDataFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public FreeTextPathwayQuestionViewModel get() {
    // The provider is consulted only here, so creating the factory leaves the dependency untouched
    // and every get returns a new view model built with the MutableLiveDataFactory available at
    // that moment.
    return newInstance(factoryProvider.get());
  }

  public static FreeTextPathwayQuestionViewModel_Factory create(
      Provider<MutableLiveDataFactory> factoryProvider) {
    return new FreeTextPathwayQuestionViewModel_Factory(factoryProvider);
  }

  public static FreeTextPathwayQuestionViewModel newInstance(MutableLiveDataFactory factory) {
    return new FreeTextPathwayQuestionViewModel(factory);
  }
}
