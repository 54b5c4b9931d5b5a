/*
 * Builds PrescriptionsViewModel in two steps: constructor injection of the live-data factory, the
 * coroutine context provider and the prescriptions repository, then field injection of the login
 * manager through the members injector's static helper. Each get call yields a fully injected new
 * instance.
 */
package com.syrolio.viewmodels.prescriptions;

import com.syrolio.fragments.prescriptions.ui.PrescriptionsApiRepository;
import com.syrolio.managers.LoginManager;
import com.syrolio.util.CoroutineContextProvider;
import com.syrolio.util.MutableLiveDataFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PrescriptionsViewModel_Factory implements Factory<PrescriptionsViewModel> {
  private final Provider<MutableLiveDataFactory> factoryProvider;

  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<PrescriptionsApiRepository> prescriptionsRepositoryProvider;

  private final Provider<LoginManager> loginManagerProvider;

  public PrescriptionsViewModel_Factory(Provider<MutableLiveDataFactory> factoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<PrescriptionsApiRepository> prescriptionsRepositoryProvider,
      Provider<LoginManager> loginManagerProvider) {
    this.factoryProvider = factoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.prescriptionsRepositoryProvider = prescriptionsRepositoryProvider;
    this.loginManagerProvider = loginManagerProvider;
  }

  @Override
  public PrescriptionsViewModel get() {
    // loginManager is still unset right after newInstance, so the view model's constructor cannot
    // rely on it.
    PrescriptionsViewModel instance = newInstance(factoryProvider.get(), coroutineContextProvider.get(), prescriptionsRepositoryProvider.get());
    // Only after this line does the instance have its login manager; get returns it only once both
    // steps are done.
    PrescriptionsViewModel_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    return instance;
  }

  public static PrescriptionsViewModel_Factory create(Provider<MutableLiveDataFactory> factoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<PrescriptionsApiRepository> prescriptionsRepositoryProvider,
      Provider<LoginManager> loginManagerProvider) {
    return new PrescriptionsViewModel_Factory(factoryProvider, coroutineContextProvider, prescriptionsRepositoryProvider, loginManagerProvider);
  }

  /**
   * Takes only the three constructor dependencies, so instances made here lack loginManager until
   * it is injected separately.
   */
  public static PrescriptionsViewModel newInstance(MutableLiveDataFactory factory,
      CoroutineContextProvider coroutineContextProvider,
      PrescriptionsApiRepository prescriptionsRepository) {
    return new PrescriptionsViewModel(factory, coroutineContextProvider, prescriptionsRepository);
  }
}
