/*
 * Fills the six injected members of a MyHealthCarouselFragment from Dagger providers. create or
 * the constructor stores the providers, and injectMembers then takes one value from each. The two
 * inherited members go through the DaggerFragment and BaseFragment injectors, and the four
 * declared on the fragment go through the static inject methods here. This must finish before the
 * fragment's setupViewModel and init run, because they dereference viewModelFactory,
 * recyclerViewAdapter and utils.
 */
package com.syrolio.fragments.myhealth;

import androidx.lifecycle.ViewModelProvider;

import com.syrolio.adapters.MyHealthCarouselRecyclerViewAdapter;
import com.syrolio.analytics.iterate.IterateManager;
import com.syrolio.base.BaseFragment_MembersInjector;
import com.syrolio.util.ViewUtils;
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
public final class MyHealthCarouselFragment_MembersInjector implements MembersInjector<MyHealthCarouselFragment> {
  /**
   * Providers are kept unresolved; nothing is fetched until injectMembers.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoaderManager> loaderManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<MyHealthCarouselRecyclerViewAdapter> recyclerViewAdapterProvider;

  private final Provider<ViewUtils> utilsProvider;

private final Provider<IterateManager> iterateManagerProvider;

  /**
   * Only stores its arguments; the order is the one injectMembers follows.
   */
  public MyHealthCarouselFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MyHealthCarouselRecyclerViewAdapter> recyclerViewAdapterProvider,
      Provider<ViewUtils> utilsProvider,
      Provider<IterateManager> iterateManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loaderManagerProvider = loaderManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.recyclerViewAdapterProvider = recyclerViewAdapterProvider;
    this.utilsProvider = utilsProvider;
    this.iterateManagerProvider = iterateManagerProvider;
  }

  public static MembersInjector<MyHealthCarouselFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<MyHealthCarouselRecyclerViewAdapter> recyclerViewAdapterProvider,
      Provider<ViewUtils> utilsProvider,
      Provider<IterateManager> iterateManagerProvider) {
    return new MyHealthCarouselFragment_MembersInjector(androidInjectorProvider, loaderManagerProvider, viewModelFactoryProvider, recyclerViewAdapterProvider, utilsProvider, iterateManagerProvider);
  }

  /**
   * Inherited members first, then the fragment's four fields in declaration order; each provider's
   * get is called once per call, so the adapter the fragment attaches in onStart is the one
   * recyclerViewAdapterProvider returned here.
   */
  @Override
  public void injectMembers(MyHealthCarouselFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectLoaderManager(instance, loaderManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRecyclerViewAdapter(instance, recyclerViewAdapterProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectIterateManager(instance, iterateManagerProvider.get());
  }

  /**
   * Assigns the package-private field directly; the annotation string names the field written, and
   * setupViewModel calls create on this factory.
   */
  @InjectedFieldSignature("com.syrolio.fragments.myhealth.MyHealthCarouselFragment.viewModelFactory")
  public static void injectViewModelFactory(MyHealthCarouselFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The fragment keeps this adapter across view recreation, attaching it in onStart and detaching
   * it in onDestroyView.
   */
  @InjectedFieldSignature("com.syrolio.fragments.myhealth.MyHealthCarouselFragment.recyclerViewAdapter")
  public static void injectRecyclerViewAdapter(MyHealthCarouselFragment instance,
      MyHealthCarouselRecyclerViewAdapter recyclerViewAdapter) {
    instance.recyclerViewAdapter = recyclerViewAdapter;
  }

  /**
   * init uses utils to build the horizontal divider decoration for the carousel.
   */
  @InjectedFieldSignature("com.syrolio.fragments.myhealth.MyHealthCarouselFragment.utils")
  public static void injectUtils(MyHealthCarouselFragment instance, ViewUtils utils) {
    instance.utils = utils;
  }

  /**
   * The fragment reads this only in sendIterateEvent, which forwards Iterate event names from the
   * view model along with the activity's fragment manager.
   */
  @InjectedFieldSignature("com.syrolio.fragments.myhealth.MyHealthCarouselFragment.iterateManager")
  public static void injectIterateManager(MyHealthCarouselFragment instance,
      IterateManager iterateManager) {
    instance.iterateManager = iterateManager;
  }
}
