/*
 * Produces BmiQuestionViewModel for Dagger: each get() takes a MutableLiveDataFactory from the
 * stored provider and hands it to the constructor, returning a new view model every time.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.bmi_question;

import com.syrolio.util.MutableLiveDataFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BmiQuestionViewModel_Factory implements Factory<BmiQuestionViewModel> {
  private final Provider<MutableLiveDataFactory> factoryProvider;

  public BmiQuestionViewModel_Factory(Provider<MutableLiveDataFactory> factoryProvider) {
    this.factoryProvider = factoryProvider;
  }

  @Override
  public BmiQuestionViewModel get() {
    return newInstance(factoryProvider.get());
  }

  /**
   * Creates a new factory per call around the given provider, without resolving it.
   */
  public static BmiQuestionViewModel_Factory create(Provider<MutableLiveDataFactory> factoryProvider) {
    return new BmiQuestionViewModel_Factory(factoryProvider);
  }

  /**
   * Builds the view model directly when the MutableLiveDataFactory is already at hand.
   */
  public static BmiQuestionViewModel newInstance(MutableLiveDataFactory factory) {
    return new BmiQuestionViewModel(factory);
  }
}
