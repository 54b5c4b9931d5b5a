/*
 * Creates HealthCategoriesViewModel for Dagger from three dependencies: a LiveData factory, a
 * coroutine context provider and the health categories API repository. get pulls one value from
 * each provider and passes them in a fixed order to newInstance, which calls the view model
 * constructor; create and the public constructor only store the three providers.
 */
package com.syrolio.features.booking.healthcategory;

import com.syrolio.features.booking.healthcategory.data.HealthCategoriesApiRepository;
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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HealthCategoriesViewModel_Factory implements Factory<HealthCategoriesViewModel> {
  private final Provider<MutableLiveDataFactory> liveDataFactoryProvider;

  // Its get returns a CoroutineContextProvider object, which newInstance receives as its
  // coroutineContext argument.
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<HealthCategoriesApiRepository> healthCategoriesApiRepositoryProvider;

  public HealthCategoriesViewModel_Factory(Provider<MutableLiveDataFactory> liveDataFactoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<HealthCategoriesApiRepository> healthCategoriesApiRepositoryProvider) {
    this.liveDataFactoryProvider = liveDataFactoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
    this.healthCategoriesApiRepositoryProvider = healthCategoriesApiRepositoryProvider;
  }

  @Override
  public HealthCategoriesViewModel get() {
    // All three providers are read on every call, and because the three types differ, a wrong
    // argument order would fail to compile rather than silently mis-wire.
    return newInstance(liveDataFactoryProvider.get(), coroutineContextProvider.get(), healthCategoriesApiRepositoryProvider.get());
  }

  public static HealthCategoriesViewModel_Factory create(
      Provider<MutableLiveDataFactory> liveDataFactoryProvider,
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<HealthCategoriesApiRepository> healthCategoriesApiRepositoryProvider) {
    return new HealthCategoriesViewModel_Factory(liveDataFactoryProvider, coroutineContextProvider, healthCategoriesApiRepositoryProvider);
  }

  // Lets callers that already hold all three dependencies build the view model without providers.
  public static HealthCategoriesViewModel newInstance(MutableLiveDataFactory liveDataFactory,
      CoroutineContextProvider coroutineContext,
      HealthCategoriesApiRepository healthCategoriesApiRepository) {
    return new HealthCategoriesViewModel(liveDataFactory, coroutineContext, healthCategoriesApiRepository);
  }
}
