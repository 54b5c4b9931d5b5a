/*
 * Sets the injected fields of a BloodPressureQuestionFragment from three providers kept since
 * construction. Each injectMembers call asks every provider for a value and routes it. The Android
 * injector and LoaderManager go to the static setters of the DaggerFragment and BaseFragment
 * injectors. The ViewModelProvider.Factory goes to this class's own injectFactory.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.blood_pressure;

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
public final class BloodPressureQuestionFragment_MembersInjector implements MembersInjector<BloodPressureQuestionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoaderManager> loaderManagerProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public BloodPressureQuestionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loaderManagerProvider = loaderManagerProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Same as the constructor but typed as the MembersInjector interface; the providers are only
   * stored, not called, so nothing is resolved until injectMembers runs.
   */
  public static MembersInjector<BloodPressureQuestionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new BloodPressureQuestionFragment_MembersInjector(androidInjectorProvider, loaderManagerProvider, factoryProvider);
  }

  @Override
  public void injectMembers(BloodPressureQuestionFragment instance) {
    // Inherited fields are filled before the fragment's own factory field, and each provider's
    // get() is called once per injection, so injecting twice asks every provider twice.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectLoaderManager(instance, loaderManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Static, so generated code can set this one field without holding an injector; because it
   * assigns the field directly, factory must stay non-private.
   */
  @InjectedFieldSignature("com.syrolio.features.quickconsult.pathways.ui.questions.blood_pressure.BloodPressureQuestionFragment.factory")
  public static void injectFactory(BloodPressureQuestionFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
