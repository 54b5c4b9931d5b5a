/*
 * Fills the injected fields of a MyHealthBookingFragment from four Dagger providers. A caller
 * builds the injector through create or the constructor, which only store the providers. It then
 * calls injectMembers for each fragment. That call takes one value from each provider and passes
 * the android injector and loader manager to the superclass injectors before setting the
 * fragment's own factory and iterateManager fields.
 */
package com.syrolio.fragments.myhealth;

import androidx.lifecycle.ViewModelProvider;

import com.syrolio.analytics.iterate.IterateManager;
import com.syrolio.base.BaseFragment_MembersInjector;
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
public final class MyHealthBookingFragment_MembersInjector implements MembersInjector<MyHealthBookingFragment> {
  /**
   * Providers are stored unresolved, so a value is fetched only when injectMembers runs for a
   * fragment.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoaderManager> loaderManagerProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<IterateManager> iterateManagerProvider;

  public MyHealthBookingFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<IterateManager> iterateManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loaderManagerProvider = loaderManagerProvider;
    this.factoryProvider = factoryProvider;
    this.iterateManagerProvider = iterateManagerProvider;
  }

  public static MembersInjector<MyHealthBookingFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider, Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<IterateManager> iterateManagerProvider) {
    return new MyHealthBookingFragment_MembersInjector(androidInjectorProvider, loaderManagerProvider, factoryProvider, iterateManagerProvider);
  }

  /**
   * Superclass members go first, DaggerFragment's then BaseFragment's, and this fragment's two
   * fields last; each provider's get is called once per call, and a provider that throws leaves
   * the later fields unset.
   */
  @Override
  public void injectMembers(MyHealthBookingFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectLoaderManager(instance, loaderManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectIterateManager(instance, iterateManagerProvider.get());
  }

  /**
   * Assigns the field directly, so factory must stay non-private and in this package for this to
   * compile; the annotation string names the field written.
   */
  @InjectedFieldSignature("com.syrolio.fragments.myhealth.MyHealthBookingFragment.factory")
  public static void injectFactory(MyHealthBookingFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  /**
   * Same pattern as injectFactory, for the iterateManager field.
   */
  @InjectedFieldSignature("com.syrolio.fragments.myhealth.MyHealthBookingFragment.iterateManager")
  public static void injectIterateManager(MyHealthBookingFragment instance,
      IterateManager iterateManager) {
    instance.iterateManager = iterateManager;
  }
}
