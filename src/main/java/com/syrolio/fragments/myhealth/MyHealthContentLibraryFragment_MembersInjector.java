/*
 * Fills the five injected members of a MyHealthContentLibraryFragment from Dagger providers. The
 * constructor and create only store the providers. injectMembers pulls one value from each, passes
 * the android injector and loader manager to the superclass injectors, and then sets the
 * fragment's recyclerViewAdapter, viewModelFactory and iterateManager fields. Unlike the other
 * injectors, this one sets the adapter before the view model factory, following the order of its
 * constructor arguments.
 */
package com.syrolio.fragments.myhealth;

import androidx.lifecycle.ViewModelProvider;

import com.syrolio.adapters.MyHealthContentLibraryRecyclerViewAdapter;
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
public final class MyHealthContentLibraryFragment_MembersInjector implements MembersInjector<MyHealthContentLibraryFragment> {
  /**
   * Providers are kept unresolved; a value is fetched only per injectMembers call.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoaderManager> loaderManagerProvider;

  private final Provider<MyHealthContentLibraryRecyclerViewAdapter> recyclerViewAdapterProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

private final Provider<IterateManager> iterateManagerProvider;

  /**
   * Only stores its arguments; the adapter provider comes before the factory provider here and in
   * create.
   */
  public MyHealthContentLibraryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<MyHealthContentLibraryRecyclerViewAdapter> recyclerViewAdapterProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<IterateManager> iterateManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loaderManagerProvider = loaderManagerProvider;
    this.recyclerViewAdapterProvider = recyclerViewAdapterProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.iterateManagerProvider = iterateManagerProvider;
  }

  /**
   * Builds a new injector each call, with the same argument order as the constructor.
   */
  public static MembersInjector<MyHealthContentLibraryFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<MyHealthContentLibraryRecyclerViewAdapter> recyclerViewAdapterProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<IterateManager> iterateManagerProvider) {
    return new MyHealthContentLibraryFragment_MembersInjector(androidInjectorProvider, loaderManagerProvider, recyclerViewAdapterProvider, viewModelFactoryProvider, iterateManagerProvider);
  }

  /**
   * DaggerFragment's member first, then BaseFragment's, then this fragment's three fields in
   * constructor order; each provider's get runs once per call, and a throwing provider leaves the
   * later fields unset.
   */
  @Override
  public void injectMembers(MyHealthContentLibraryFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectLoaderManager(instance, loaderManagerProvider.get());
    injectRecyclerViewAdapter(instance, recyclerViewAdapterProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectIterateManager(instance, iterateManagerProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay non-private; the annotation string names the field
   * written.
   */
  @InjectedFieldSignature("com.syrolio.fragments.myhealth.MyHealthContentLibraryFragment.recyclerViewAdapter")
  public static void injectRecyclerViewAdapter(MyHealthContentLibraryFragment instance,
      MyHealthContentLibraryRecyclerViewAdapter recyclerViewAdapter) {
    instance.recyclerViewAdapter = recyclerViewAdapter;
  }

  /**
   * Same direct assignment, for the viewModelFactory field.
   */
  @InjectedFieldSignature("com.syrolio.fragments.myhealth.MyHealthContentLibraryFragment.viewModelFactory")
  public static void injectViewModelFactory(MyHealthContentLibraryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Same direct assignment, for the iterateManager field, which is set last.
   */
  @InjectedFieldSignature("com.syrolio.fragments.myhealth.MyHealthContentLibraryFragment.iterateManager")
  public static void injectIterateManager(MyHealthContentLibraryFragment instance,
      IterateManager iterateManager) {
    instance.iterateManager = iterateManager;
  }
}
