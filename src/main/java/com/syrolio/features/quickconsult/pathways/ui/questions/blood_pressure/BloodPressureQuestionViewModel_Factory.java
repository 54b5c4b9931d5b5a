/*
 * Builds BloodPressureQuestionViewModel for Dagger. The factory keeps a Provider of
 * MutableLiveDataFactory and, on every get(), asks it for a value and passes that to the view
 * model constructor, so each get() yields a new view model.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.blood_pressure;

import com.syrolio.util.MutableLiveDataFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BloodPressureQuestionViewModel_Factory implements Factory<BloodPressureQuestionViewModel> {
  private final Provider<MutableLiveDataFactory> factoryProvider;

  public BloodPressureQuestionViewModel_Factory(Provider<MutableLiveDataFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public BloodPressureQuestionViewModel get() {
    return newInstance(factoryProvider.get());
  }

  public static BloodPressureQuestionViewModel_Factory create(
      Provider<MutableLiveDataFactory> factoryProvider) {
    return new BloodPressureQuestionViewModel_Factory(factoryProvider);
  }

  /**
   * Lets callers that already hold a MutableLiveDataFactory build the view model directly, without
   * a provider.
   */
  public static BloodPressureQuestionViewModel newInstance(MutableLiveDataFactory factory) {
    return new BloodPressureQuestionViewModel(factory);
  }
}
