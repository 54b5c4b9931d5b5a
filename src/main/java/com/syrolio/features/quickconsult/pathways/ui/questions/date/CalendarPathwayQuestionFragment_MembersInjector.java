/*
 * Fills the injectable members of a CalendarPathwayQuestionFragment after the fragment already
 * exists. The Android injector and the loader manager are set through the DaggerFragment and
 * BaseFragment injector helpers, and the ViewModelProvider.Factory is written straight into the
 * fragment's own factory field. The three providers are stored at construction and resolved only
 * inside injectMembers, so one injector can serve many fragment instances, each getting the values
 * its providers supply at injection time.
 */
package com.syrolio.features.quickconsult.pathways.ui.questions.date;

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

@DaggerGenerated
@QualifierMetadata
public final class CalendarPathwayQuestionFragment_MembersInjector implements MembersInjector<CalendarPathwayQuestionFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoaderManager> loaderManagerProvider;

  private final Provider<ViewModelProvider.Factory> factoryProvider;

  public CalendarPathwayQuestionFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.loaderManagerProvider = loaderManagerProvider;
    this.factoryProvider = factoryProvider;
  }

  /**
   * Returns a new injector holding the three providers; none of them is queried until
   * injectMembers runs.
   */
  public static MembersInjector<CalendarPathwayQuestionFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<ViewModelProvider.Factory> factoryProvider) {
    return new CalendarPathwayQuestionFragment_MembersInjector(androidInjectorProvider, loaderManagerProvider, factoryProvider);
  }

  @Override
  public void injectMembers(CalendarPathwayQuestionFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseFragment_MembersInjector.injectLoaderManager(instance, loaderManagerProvider.get());
    injectFactory(instance, factoryProvider.get());
  }

  /**
   * Assigns the fragment's factory field directly, so that field cannot be private; the annotation
   * names the exact field this method fills, and the method can also be called alone to set only
   * the factory.
   */
  @InjectedFieldSignature("com.syrolio.features.quickconsult.pathways.ui.questions.date.CalendarPathwayQuestionFragment.factory")
  public static void injectFactory(CalendarPathwayQuestionFragment instance,
      ViewModelProvider.Factory factory) {
    instance.factory = factory;
  }
}
