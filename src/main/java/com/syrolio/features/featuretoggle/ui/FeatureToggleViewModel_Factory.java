/*
 * Dagger factory that constructs FeatureToggleViewModel from a MutableLiveDataFactory, a
 * FeatureManager and a Threading helper. get resolves the three providers in constructor-argument
 * order and passes them to newInstance. newInstance is the only place here that calls the
 * constructor, so a change to the view model's constructor signature must be matched in both
 * newInstance and get.
 */
package com.syrolio.features.featuretoggle.ui;

import com.syrolio.features.featuretoggle.data.FeatureManager;
import com.syrolio.helpers.Threading;
import com.syrolio.util.MutableLiveDataFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FeatureToggleViewModel_Factory implements Factory<FeatureToggleViewModel> {
  private final Provider<MutableLiveDataFactory> liveDataFactoryProvider;

  private final Provider<FeatureManager> featureManagerProvider;

  private final Provider<Threading> threadingProvider;

  public FeatureToggleViewModel_Factory(Provider<MutableLiveDataFactory> liveDataFactoryProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<Threading> threadingProvider) {
    this.liveDataFactoryProvider = liveDataFactoryProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.threadingProvider = threadingProvider;
  }

  @Override
  public FeatureToggleViewModel get() {
    // A new view model is built on every get; this factory keeps no instance of its own.
    return newInstance(liveDataFactoryProvider.get(), featureManagerProvider.get(), threadingProvider.get());
  }

  public static FeatureToggleViewModel_Factory create(
      Provider<MutableLiveDataFactory> liveDataFactoryProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<Threading> threadingProvider) {
    return new FeatureToggleViewModel_Factory(liveDataFactoryProvider, featureManagerProvider, threadingProvider);
  }

  /**
   * Static so code that already holds the three dependencies can build the view model without
   * providers; the arguments are passed through with no null checks.
   */
  public static FeatureToggleViewModel newInstance(MutableLiveDataFactory liveDataFactory,
      FeatureManager featureManager, Threading threading) {
    return new FeatureToggleViewModel(liveDataFactory, featureManager, threading);
  }
}
