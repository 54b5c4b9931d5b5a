/*
 * Dagger factory that builds a FeatureManager from a feature-toggle shared-preferences contract
 * and a ConfigurationManager by delegating to FeatureToggleModule.provideFeatureManager. create
 * only wraps the two providers, and get resolves them when it is called. The static
 * provideFeatureManager adds a null check on the module's result.
 */
package com.syrolio.features.featuretoggle.di;

import com.syrolio.features.featuretoggle.data.FeatureManager;
import com.syrolio.managers.ConfigurationManager;
import com.syrolio.sharedpreferences.feature.FeatureToggleSharedPreferencesContract;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class FeatureToggleModule_ProvideFeatureManagerFactory implements Factory<FeatureManager> {
  private final Provider<FeatureToggleSharedPreferencesContract> sharedPrefsProvider;

  private final Provider<ConfigurationManager> configManagerProvider;

  public FeatureToggleModule_ProvideFeatureManagerFactory(
      Provider<FeatureToggleSharedPreferencesContract> sharedPrefsProvider,
      Provider<ConfigurationManager> configManagerProvider) {
    this.sharedPrefsProvider = sharedPrefsProvider;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public FeatureManager get() {
    // Both providers are resolved on each get call, not in the constructor, so the dependencies
    // are read only when a FeatureManager is requested.
    return provideFeatureManager(sharedPrefsProvider.get(), configManagerProvider.get());
  }

  public static FeatureToggleModule_ProvideFeatureManagerFactory create(
      Provider<FeatureToggleSharedPreferencesContract> sharedPrefsProvider,
      Provider<ConfigurationManager> configManagerProvider) {
    return new FeatureToggleModule_ProvideFeatureManagerFactory(sharedPrefsProvider, configManagerProvider);
  }

  public static FeatureManager provideFeatureManager(
      FeatureToggleSharedPreferencesContract sharedPrefs, ConfigurationManager configManager) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // get never hands a null FeatureManager onward.
    return Preconditions.checkNotNullFromProvides(FeatureToggleModule.provideFeatureManager(sharedPrefs, configManager));
  }
}
