/*
 * Fills the six injected members of a MyHealthContentFragment from Dagger providers. create or the
 * constructor stores one provider per member. injectMembers then pulls a value from each and hands
 * the android injector and loader manager to the superclass injectors. It sets the fragment's
 * viewModelFactory, glideWrapper, textViewHelperFacade and iterateManager fields through the
 * static setters here.
 */
package com.syrolio.fragments.myhealth;

import androidx.lifecycle.ViewModelProvider;

import com.syrolio.analytics.iterate.IterateManager;
import com.syrolio.base.BaseFragment_MembersInjector;
import com.syrolio.helpers.GlideWrapper;
import com.syrolio.helpers.facades.TextViewHelperFacade;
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
public final class MyHealthContentFragment_MembersInjector implements MembersInjector<MyHealthContentFragment> {
  /**
   * Each field holds a provider rather than a value, so one injector can fill many fragments, each
   * getting whatever its provider returns at that moment.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoaderManager> loaderManagerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<GlideWrapper> glideWrapperProvider;

  private final Provider<TextViewHelperFacade> textViewHelperFacadeProvider;

  private final Provider<IterateManager> iterateManagerProvider;

  /**
   * Only stores its arguments; no provider is called until injectMembers.
   */
  public MyHealthContentFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<GlideWrapper> glideWrapperProvider, Provider<TextViewHelperFacade> textViewHelperFacadeProvider,
      Provider<IterateManager> iterateManagerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loaderManagerProvider = loaderManagerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.glideWrapperProvider = glideWrapperProvider;
    this.textViewHelperFacadeProvider = textViewHelperFacadeProvider;
    this.iterateManagerProvider = iterateManagerProvider;
  }

  /**
   * Same argument order as the constructor, which is also the order the setters run in
   * injectMembers.
   */
  public static MembersInjector<MyHealthContentFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<GlideWrapper> glideWrapperProvider, Provider<TextViewHelperFacade> textViewHelperFacadeProvider,
      Provider<IterateManager> iterateManagerProvider) {
    return new MyHealthContentFragment_MembersInjector(androidInjectorProvider, loaderManagerProvider, viewModelFactoryProvider, glideWrapperProvider, textViewHelperFacadeProvider, iterateManagerProvider);
  }

  /**
   * Inherited members first, DaggerFragment's android injector then BaseFragment's loader manager,
   * then the four fields declared on the fragment; each provider's get is called once per call,
   * and a provider that throws stops the sequence, leaving later fields unset.
   */
  @Override
  public void injectMembers(MyHealthContentFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectLoaderManager(instance, loaderManagerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectGlideWrapper(instance, glideWrapperProvider.get());
    injectTextViewHelperFacade(instance, textViewHelperFacadeProvider.get());
    injectIterateManager(instance, iterateManagerProvider.get());
  }

  /**
   * Assigns the field directly, so it must not be private and the fragment must be in this
   * package; the annotation string names the field written.
   */
  @InjectedFieldSignature("com.syrolio.fragments.myhealth.MyHealthContentFragment.viewModelFactory")
  public static void injectViewModelFactory(MyHealthContentFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Same direct assignment, for the glideWrapper field.
   */
  @InjectedFieldSignature("com.syrolio.fragments.myhealth.MyHealthContentFragment.glideWrapper")
  public static void injectGlideWrapper(MyHealthContentFragment instance, GlideWrapper glideWrapper) {
    instance.glideWrapper = glideWrapper;
  }

  /**
   * Same direct assignment, for the textViewHelperFacade field.
   */
  @InjectedFieldSignature("com.syrolio.fragments.myhealth.MyHealthContentFragment.textViewHelperFacade")
  public static void injectTextViewHelperFacade(MyHealthContentFragment instance,
      TextViewHelperFacade textViewHelperFacade) {
    instance.textViewHelperFacade = textViewHelperFacade;
  }

  /**
   * Same direct assignment, for the iterateManager field; it runs last, so it is the field left
   * unset when any earlier provider fails.
   */
  @InjectedFieldSignature("com.syrolio.fragments.myhealth.MyHealthContentFragment.iterateManager")
  public static void injectIterateManager(MyHealthContentFragment instance,
      IterateManager iterateManager) {
    instance.iterateManager = iterateManager;
  }
}
