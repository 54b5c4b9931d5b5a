/*
 * Fills the injectable fields of a HealthCategoriesFragment. Six providers are captured at
 * construction; injectMembers reads each one once and writes the value into the fragment, first
 * the android injector and loader manager through the DaggerFragment and BaseFragment injectors,
 * then the four fields declared on this fragment through the static inject methods. Those static
 * methods assign the fields directly, so the fields must not be private.
 */
package com.syrolio.features.booking.healthcategory;

import androidx.lifecycle.ViewModelProvider;

import com.syrolio.base.BaseFragment_MembersInjector;
import com.syrolio.features.booking.data.BookAppointmentAnalyticsManager;
import com.syrolio.features.quickconsult.shared.ui.GlideHeaderFacade;
import com.syrolio.helpers.facades.ViewModelProviderHelper;
import com.syrolio.webservice.managers.LoaderManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HealthCategoriesFragment_MembersInjector implements MembersInjector<HealthCategoriesFragment> {
  // This provider and loaderManagerProvider feed fields declared on parent classes, not on
  // HealthCategoriesFragment itself.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoaderManager> loaderManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ViewModelProviderHelper> viewModelProviderHelperProvider;

  private final Provider<GlideHeaderFacade> facadeProvider;

  private final Provider<BookAppointmentAnalyticsManager> analyticsManagerProvider;

  public HealthCategoriesFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelProviderHelper> viewModelProviderHelperProvider,
      Provider<GlideHeaderFacade> facadeProvider,
      Provider<BookAppointmentAnalyticsManager> analyticsManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loaderManagerProvider = loaderManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.viewModelProviderHelperProvider = viewModelProviderHelperProvider;
    this.facadeProvider = facadeProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  // Does the same as the constructor, but returns the result typed as the MembersInjector
  // interface.
  public static MembersInjector<HealthCategoriesFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ViewModelProviderHelper> viewModelProviderHelperProvider,
      Provider<GlideHeaderFacade> facadeProvider,
      Provider<BookAppointmentAnalyticsManager> analyticsManagerProvider) {
    return new HealthCategoriesFragment_MembersInjector(androidInjectorProvider, loaderManagerProvider, viewModelFactoryProvider, viewModelProviderHelperProvider, facadeProvider, analyticsManagerProvider);
  }

  // The annotation records the full name of the field being written, tying this setter to
  // HealthCategoriesFragment.analyticsManager.
  @InjectedFieldSignature("com.syrolio.features.booking.healthcategory.HealthCategoriesFragment.analyticsManager")
  public static void injectAnalyticsManager(HealthCategoriesFragment instance,
      BookAppointmentAnalyticsManager analyticsManager) {
    // A plain field write with no null check, so whatever is passed, null included, ends up in the
    // fragment.
    instance.analyticsManager = analyticsManager;
  }

  @InjectedFieldSignature("com.syrolio.features.booking.healthcategory.HealthCategoriesFragment.facade")
  public static void injectFacade(HealthCategoriesFragment instance, GlideHeaderFacade facade) {
    instance.facade = facade;
  }

  @InjectedFieldSignature("com.syrolio.features.booking.healthcategory.HealthCategoriesFragment.viewModelFactory")
  public static void injectViewModelFactory(HealthCategoriesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("com.syrolio.features.booking.healthcategory.HealthCategoriesFragment.viewModelProviderHelper")
  public static void injectViewModelProviderHelper(HealthCategoriesFragment instance,
      ViewModelProviderHelper viewModelProviderHelper) {
    instance.viewModelProviderHelper = viewModelProviderHelper;
  }

  // Runs all six injections on the given instance each time it is called; a second call resolves
  // every provider again and overwrites the fields.
  @Override
  public void injectMembers(HealthCategoriesFragment instance) {
    // Parent-class fields are set before the fragment's own; each get here may return a new object
    // or a shared one, depending on the provider's scope.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectLoaderManager(instance, loaderManagerProvider.get());
    // The shown code reads none of these fields between the writes, so changing the order of the
    // four fragment-level injections does not change the result.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectViewModelProviderHelper(instance, viewModelProviderHelperProvider.get());
    injectFacade(instance, facadeProvider.get());
    injectAnalyticsManager(instance, analyticsManagerProvider.get());
  }
}
