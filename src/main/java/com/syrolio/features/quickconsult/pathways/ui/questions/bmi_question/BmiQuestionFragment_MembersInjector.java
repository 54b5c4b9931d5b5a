/*
 * Fills a BmiQuestionFragment's injected fields from the three providers given at construction.
 * injectMembers fetches one value from each provider per call. It passes the Android injector and
 * LoaderManager to the static setters generated for the DaggerFragment and BaseFragment base
 * types, then stores the ViewModelProvider.Factory through injectFactory.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.bmi_question;

import androidx.lifecycle.ViewModelProvider;

import com.syrolio.base.BaseFragment_MembersInjector;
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
public final class BmiQuestionFragment_MembersInjector implements MembersInjector<BmiQuestionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoaderManager> loaderManagerProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BmiQuestionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loaderManagerProvider = loaderManagerProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Wraps the constructor so callers see only the MembersInjector interface; no provider is
   * consulted until injection.
   */
  public static MembersInjector<BmiQuestionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BmiQuestionFragment_MembersInjector(androidInjectorProvider, loaderManagerProvider, factoryProvider);
  }

  @Override
  public void injectMembers(BmiQuestionFragment instance) {
    // Base-type fields come first and the fragment's own factory field last, matching the order
    // the providers were passed in.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectLoaderManager(instance, loaderManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static and field-level, so it can be called on its own to set just factory; the direct
   * assignment requires that field to be non-private.
   */
  @InjectedFieldSignature("com.syrolio.features.quickconsult.pathways.ui.questions.bmi_question.BmiQuestionFragment.factory")
  public static void injectFactory(BmiQuestionFragment instance, ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
