/*
 * Dagger factory that builds an UpdateUserAddressUseCase from four providers: a cached user
 * repository, a countries manager, a scheduler provider and a Braze manager. create wraps the
 * providers, and get pulls one value from each and hands them to newInstance, which calls the use
 * case constructor directly.
 */
package com.syrolio.usecase.profile;

import com.syrolio.analytics.braze.BrazeManager;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.managers.CountriesManager;
import com.syrolio.webservice.repository.CachedUserRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UpdateUserAddressUseCase_Factory implements Factory<UpdateUserAddressUseCase> {
  /**
   * The fields hold providers rather than instances, so dependencies are fetched on each get call
   * instead of when the factory is built.
   */
  private final Provider<CachedUserRepository> userRepositoryProvider;

  private final Provider<CountriesManager> countriesManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<BrazeManager> brazeManagerProvider;

  public UpdateUserAddressUseCase_Factory(Provider<CachedUserRepository> userRepositoryProvider,
      Provider<CountriesManager> countriesManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<BrazeManager> brazeManagerProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.countriesManagerProvider = countriesManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.brazeManagerProvider = brazeManagerProvider;
  }

  @Override
  public UpdateUserAddressUseCase get() {
    // Each call asks every provider once, in constructor order, and always yields a new use case
    // object; whether the dependencies inside it are shared depends on what the providers return.
    return newInstance(userRepositoryProvider.get(), countriesManagerProvider.get(), schedulerProvider.get(), brazeManagerProvider.get());
  }

  public static UpdateUserAddressUseCase_Factory create(
      Provider<CachedUserRepository> userRepositoryProvider,
      Provider<CountriesManager> countriesManagerProvider,
      Provider<SchedulerProvider> schedulerProvider, Provider<BrazeManager> brazeManagerProvider) {
    return new UpdateUserAddressUseCase_Factory(userRepositoryProvider, countriesManagerProvider, schedulerProvider, brazeManagerProvider);
  }

  public static UpdateUserAddressUseCase newInstance(CachedUserRepository userRepository,
      CountriesManager countriesManager, SchedulerProvider schedulerProvider,
      BrazeManager brazeManager) {
    return new UpdateUserAddressUseCase(userRepository, countriesManager, schedulerProvider, brazeManager);
  }
}
