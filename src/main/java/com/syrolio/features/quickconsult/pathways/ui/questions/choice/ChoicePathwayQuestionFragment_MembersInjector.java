/*
 * Fills the injected fields of a ChoicePathwayQuestionFragment from four providers held since
 * construction. injectMembers asks each provider for a value once per call. The Android injector
 * and LoaderManager are handed to the static setters of the DaggerFragment and BaseFragment
 * injectors. The ViewModelProvider.Factory and Base64ImageLoader are written by this class's own
 * static setters.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.choice;

import androidx.lifecycle.ViewModelProvider;

import com.syrolio.base.BaseFragment_MembersInjector;
import com.syrolio.features.quickconsult.shared.Base64ImageLoader;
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
public final class ChoicePathwayQuestionFragment_MembersInjector implements MembersInjector<ChoicePathwayQuestionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoaderManager> loaderManagerProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  private final Provider<Base64ImageLoader> base64ImageLoaderProvider;

  public ChoicePathwayQuestionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<Base64ImageLoader> base64ImageLoaderProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loaderManagerProvider = loaderManagerProvider;
    this.factoryProvider = factoryProvider;
    this.base64ImageLoaderProvider = base64ImageLoaderProvider;
  }

  /**
   * Providers are only stored here; none is called until injectMembers, so values are resolved per
   * injection rather than when the injector is created.
   */
  public static MembersInjector<ChoicePathwayQuestionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider,
      Provider<Base64ImageLoader> base64ImageLoaderProvider) {
    return new ChoicePathwayQuestionFragment_MembersInjector(androidInjectorProvider, loaderManagerProvider, factoryProvider, base64ImageLoaderProvider);
  }

  @Override
  public void injectMembers(ChoicePathwayQuestionFragment instance) {
    // Base-type fields are set first, then the factory, then the image loader, in the order the
    // providers were passed in.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectLoaderManager(instance, loaderManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
    injectBase64ImageLoader(instance, base64ImageLoaderProvider.get());
  }

  /**
   * Static, so a component can call it without an injector instance; the direct assignment needs
   * factory to be non-private.
   */
  @InjectedFieldSignature("com.syrolio.features.quickconsult.pathways.ui.questions.choice.ChoicePathwayQuestionFragment.factory")
  public static void injectFactory(ChoicePathwayQuestionFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }

  /**
   * Like injectFactory, assigns the field directly, so base64ImageLoader must stay non-private; it
   * can be called alone to set just this field on a fragment.
   */
  @InjectedFieldSignature("com.syrolio.features.quickconsult.pathways.ui.questions.choice.ChoicePathwayQuestionFragment.base64ImageLoader")
  public static void injectBase64ImageLoader(ChoicePathwayQuestionFragment instance,
      Base64ImageLoader base64ImageLoader) {
    instance.base64ImageLoader = base64ImageLoader;
  }
}
