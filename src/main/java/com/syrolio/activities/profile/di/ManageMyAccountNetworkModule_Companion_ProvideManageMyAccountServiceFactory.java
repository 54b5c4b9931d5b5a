/*
 * Supplies the ManageMyAccountService binding: get() asks the Retrofit provider for an instance
 * and passes it to the module companion's provideManageMyAccountService. The static helper wraps
 * that result in Preconditions.checkNotNullFromProvides, so a null from the module method raises
 * an exception at injection time instead of being injected.
 */
package com.syrolio.activities.profile.di;

import com.syrolio.activities.profile.data.ManageMyAccountService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The singleton scope is only recorded here as metadata. This class keeps no instance, so every
 * direct get() builds a new service through the companion method.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ManageMyAccountNetworkModule_Companion_ProvideManageMyAccountServiceFactory implements Factory<ManageMyAccountService> {
  private final Provider<Retrofit> retrofitProvider;

  public ManageMyAccountNetworkModule_Companion_ProvideManageMyAccountServiceFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ManageMyAccountService get() {
    return provideManageMyAccountService(retrofitProvider.get());
  }

  public static ManageMyAccountNetworkModule_Companion_ProvideManageMyAccountServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ManageMyAccountNetworkModule_Companion_ProvideManageMyAccountServiceFactory(retrofitProvider);
  }

  public static ManageMyAccountService provideManageMyAccountService(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ManageMyAccountNetworkModule.Companion.provideManageMyAccountService(retrofit));
  }
}
