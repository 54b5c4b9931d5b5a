/*
 * Dagger members injector that fills the fields of an already constructed FeatureToggleFragment.
 * It keeps one provider per dependency, and injectMembers asks each for a value and writes it into
 * the fragment. The inherited android injector and loader manager go through the DaggerFragment
 * and BaseFragment injectors. The adapter, view-model factory and navigation drawer helper go
 * through this class's static methods. Those methods assign fields directly, so the target fields
 * must not be private.
 */
package com.syrolio.features.featuretoggle.ui;

import androidx.lifecycle.ViewModelProvider;

import com.syrolio.base.BaseFragment_MembersInjector;
import com.syrolio.fragments.navigation.NavigationDrawerHelper;
import com.syrolio.webservice.managers.LoaderManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class FeatureToggleFragment_MembersInjector implements MembersInjector<FeatureToggleFragment> {
  /**
   * Its value lands in the fragment's inherited android-injector field through
   * DaggerFragment_MembersInjector, not through a method of this class.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoaderManager> loaderManagerProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<FeatureToggleAdapter> adapterProvider;

  private final Provider<NavigationDrawerHelper> navigationDrawerHelperProvider;

  public FeatureToggleFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<FeatureToggleAdapter> adapterProvider,
      Provider<NavigationDrawerHelper> navigationDrawerHelperProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loaderManagerProvider = loaderManagerProvider;
    this.factoryProvider = factoryProvider;
    this.adapterProvider = adapterProvider;
    this.navigationDrawerHelperProvider = navigationDrawerHelperProvider;
  }

  public static MembersInjector<FeatureToggleFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<FeatureToggleAdapter> adapterProvider,
      Provider<NavigationDrawerHelper> navigationDrawerHelperProvider) {
    return new FeatureToggleFragment_MembersInjector(androidInjectorProvider, loaderManagerProvider, factoryProvider, adapterProvider, navigationDrawerHelperProvider);
  }

  @Override
  public void injectMembers(FeatureToggleFragment instance) {
    // Inherited fields are filled before the fragment's own; each get call on a provider happens
    // per injection, so values are fresh unless that provider itself caches them.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectLoaderManager(instance, loaderManagerProvider.get());
    // Each of these three steps is an independent field write, so their relative order does not
    // affect the result.
    injectFactory(instance, factoryProvider.get());
    injectAdapter(instance, adapterProvider.get());
    injectNavigationDrawerHelper(instance, navigationDrawerHelperProvider.get());
  }

  /**
   * The annotation names the exact field this method writes; the body is a plain assignment with
   * no null check.
   */
  @InjectedFieldSignature("com.syrolio.features.featuretoggle.ui.FeatureToggleFragment.adapter")
  public static void injectAdapter(FeatureToggleFragment instance, FeatureToggleAdapter adapter) {
    instance.adapter = adapter;
  }

  /**
   * Stores the ViewModelProvider.Factory the fragment uses to obtain its view model; any caller in
   * the package can set it the same way.
   */
  @InjectedFieldSignature("com.syrolio.features.featuretoggle.ui.FeatureToggleFragment.factory")
  public static void injectFactory(FeatureToggleFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  /**
   * Same pattern as the other static setters: a direct write to the fragment's
   * navigationDrawerHelper field.
   */
  @InjectedFieldSignature("com.syrolio.features.featuretoggle.ui.FeatureToggleFragment.navigationDrawerHelper")
  public static void injectNavigationDrawerHelper(FeatureToggleFragment instance,
      NavigationDrawerHelper navigationDrawerHelper) {
    instance.navigationDrawerHelper = navigationDrawerHelper;
  }
}
