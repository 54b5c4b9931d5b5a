/*
 * Fills the injectable fields of a VerificationInfoActivity from nineteen providers held since
 * construction. injectMembers asks each provider for a value once per call and writes the values
 * in three layers. First comes the Android injector of the Dagger AppCompat base, then the
 * fourteen fields set through BaseActivity_MembersInjector, then the four fields declared on
 * VerificationInfoActivity. create and the constructor take the same providers in the same order.
 * The four static inject methods are public, so a single field can be set without building a whole
 * injector.
 */
package com.syrolio.activities;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrolio.amplitude.VerificationServiceEventBuilder;
import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.analytics.iterate.IterateManager;
import com.syrolio.base.BaseActivity_MembersInjector;
import com.syrolio.dagger.dependency.providers.MarkdownFacade;
import com.syrolio.helpers.GlideWrapper;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.managers.AppointmentStateManager;
import com.syrolio.managers.CoBrandingManager;
import com.syrolio.managers.LoginManagerContract;
import com.syrolio.sharedpreferences.login.LoginSharedPreferencesContract;
import com.syrolio.signalr.SignalrManager;
import com.syrolio.signalr.controller.SignalRMessageProcessor;
import com.syrolio.util.eventbus.RxEventBus;
import com.syrolio.webservice.managers.LoaderManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Each Provider is kept unresolved so that get() runs at each injection, not once at construction.
 * Whether repeated calls return one shared instance depends on how each provider was bound, which
 * this class does not decide.
 */
@DaggerGenerated
@QualifierMetadata
public final class VerificationInfoActivity_MembersInjector implements MembersInjector<VerificationInfoActivity> {
  /**
   * Feeds the DispatchingAndroidInjector field of the DaggerAppCompatActivity base rather than a
   * BaseActivity field.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<LoaderManager> loaderManagerProvider;

  private final Provider<AppointmentStateManager> appointmentStateManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<GlideWrapper> glideWrapperProvider;

  private final Provider<SignalrManager> signalrManagerProvider;

  private final Provider<CoBrandingManager> coBrandingManagerProvider;

  private final Provider<LoginManagerContract> loginManagerProvider;

  private final Provider<RxEventBus> eventBusProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SignalRMessageProcessor> signalRMessageProcessorProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<MarkdownFacade> markdownProvider;

  /**
   * Supplies the AmplitudeManager written through BaseActivity_MembersInjector.
   */
  private final Provider<AmplitudeManager> amplitudeManagerProvider;

  /**
   * A second AmplitudeManager provider, written to the activity's own amplitudeManager field. The
   * two are separate parameters, so they may be bound differently, and because they share a type
   * the compiler cannot catch them being swapped.
   */
  private final Provider<AmplitudeManager> amplitudeManagerProvider2;

  private final Provider<VerificationServiceEventBuilder> verificationServiceEventBuilderProvider;

  private final Provider<LoginSharedPreferencesContract> loginSharedPreferencesProvider;

  private final Provider<IterateManager> iterateManagerProvider;

  /**
   * Stores each provider without calling get(), so no dependency is created until injectMembers
   * runs. The parameter order must match create and every caller exactly. The two AmplitudeManager
   * providers share one type, so passing them the other way round would still compile but fill the
   * wrong fields.
   */
  public VerificationInfoActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<AppointmentStateManager> appointmentStateManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<GlideWrapper> glideWrapperProvider,
      Provider<SignalrManager> signalrManagerProvider,
      Provider<CoBrandingManager> coBrandingManagerProvider,
      Provider<LoginManagerContract> loginManagerProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SignalRMessageProcessor> signalRMessageProcessorProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<MarkdownFacade> markdownProvider,
      Provider<AmplitudeManager> amplitudeManagerProvider,
      Provider<AmplitudeManager> amplitudeManagerProvider2,
      Provider<VerificationServiceEventBuilder> verificationServiceEventBuilderProvider,
      Provider<LoginSharedPreferencesContract> loginSharedPreferencesProvider,
      Provider<IterateManager> iterateManagerProvider) {
    // Plain assignments: nothing is resolved or checked here.
    this.androidInjectorProvider = androidInjectorProvider;
    this.loaderManagerProvider = loaderManagerProvider;
    this.appointmentStateManagerProvider = appointmentStateManagerProvider;
    this.schedulerProvider = schedulerProvider;
    this.disposablesProvider = disposablesProvider;
    this.glideWrapperProvider = glideWrapperProvider;
    this.signalrManagerProvider = signalrManagerProvider;
    this.coBrandingManagerProvider = coBrandingManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.eventBusProvider = eventBusProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.signalRMessageProcessorProvider = signalRMessageProcessorProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.markdownProvider = markdownProvider;
    this.amplitudeManagerProvider = amplitudeManagerProvider;
    this.amplitudeManagerProvider2 = amplitudeManagerProvider2;
    this.verificationServiceEventBuilderProvider = verificationServiceEventBuilderProvider;
    this.loginSharedPreferencesProvider = loginSharedPreferencesProvider;
    this.iterateManagerProvider = iterateManagerProvider;
  }

  /**
   * Static factory that passes all nineteen providers unchanged to the constructor.
   */
  public static MembersInjector<VerificationInfoActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<AppointmentStateManager> appointmentStateManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<GlideWrapper> glideWrapperProvider,
      Provider<SignalrManager> signalrManagerProvider,
      Provider<CoBrandingManager> coBrandingManagerProvider,
      Provider<LoginManagerContract> loginManagerProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SignalRMessageProcessor> signalRMessageProcessorProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<MarkdownFacade> markdownProvider,
      Provider<AmplitudeManager> amplitudeManagerProvider,
      Provider<AmplitudeManager> amplitudeManagerProvider2,
      Provider<VerificationServiceEventBuilder> verificationServiceEventBuilderProvider,
      Provider<LoginSharedPreferencesContract> loginSharedPreferencesProvider,
      Provider<IterateManager> iterateManagerProvider) {
    // The argument order repeats the constructor's parameter order one for one.
    return new VerificationInfoActivity_MembersInjector(androidInjectorProvider, loaderManagerProvider, appointmentStateManagerProvider, schedulerProvider, disposablesProvider, glideWrapperProvider, signalrManagerProvider, coBrandingManagerProvider, loginManagerProvider, eventBusProvider, viewModelFactoryProvider, signalRMessageProcessorProvider, localBroadcastManagerProvider, markdownProvider, amplitudeManagerProvider, amplitudeManagerProvider2, verificationServiceEventBuilderProvider, loginSharedPreferencesProvider, iterateManagerProvider);
  }

  /**
   * Must run before the activity reads any of these fields. Each call resolves every provider
   * again, so a second call may replace existing instances with new ones. A provider that throws
   * stops the sequence and leaves the later fields unset.
   */
  @Override
  public void injectMembers(VerificationInfoActivity instance) {
    // The base AppCompat field is written first, then the BaseActivity fields, then this
    // activity's own, following the inheritance chain from top to bottom.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseActivity_MembersInjector.injectLoaderManager(instance, loaderManagerProvider.get());
    BaseActivity_MembersInjector.injectAppointmentStateManager(instance, appointmentStateManagerProvider.get());
    BaseActivity_MembersInjector.injectSchedulerProvider(instance, schedulerProvider.get());
    BaseActivity_MembersInjector.injectDisposables(instance, disposablesProvider.get());
    BaseActivity_MembersInjector.injectGlideWrapper(instance, glideWrapperProvider.get());
    BaseActivity_MembersInjector.injectSignalrManager(instance, signalrManagerProvider.get());
    BaseActivity_MembersInjector.injectCoBrandingManager(instance, coBrandingManagerProvider.get());
    BaseActivity_MembersInjector.injectLoginManager(instance, loginManagerProvider.get());
    BaseActivity_MembersInjector.injectEventBus(instance, eventBusProvider.get());
    BaseActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    BaseActivity_MembersInjector.injectSignalRMessageProcessor(instance, signalRMessageProcessorProvider.get());
    BaseActivity_MembersInjector.injectLocalBroadcastManager(instance, localBroadcastManagerProvider.get());
    BaseActivity_MembersInjector.injectMarkdown(instance, markdownProvider.get());
    // Fills the AmplitudeManager held through BaseActivity. The next line fills the activity's own
    // amplitudeManager from the second provider, so after injection both are set, possibly to
    // different objects.
    BaseActivity_MembersInjector.injectAmplitudeManager(instance, amplitudeManagerProvider.get());
    // Uses this class's static method, not the BaseActivity_MembersInjector one above, so the
    // value lands in VerificationInfoActivity.amplitudeManager.
    injectAmplitudeManager(instance, amplitudeManagerProvider2.get());
    injectVerificationServiceEventBuilder(instance, verificationServiceEventBuilderProvider.get());
    injectLoginSharedPreferences(instance, loginSharedPreferencesProvider.get());
    injectIterateManager(instance, iterateManagerProvider.get());
  }

  /**
   * Writes the field directly, so amplitudeManager on VerificationInfoActivity must stay
   * accessible from this package. The annotation records which field this method targets.
   */
  @InjectedFieldSignature("com.syrolio.activities.VerificationInfoActivity.amplitudeManager")
  public static void injectAmplitudeManager(VerificationInfoActivity instance,
      AmplitudeManager amplitudeManager) {
    instance.amplitudeManager = amplitudeManager;
  }

  /**
   * The same direct field write for verificationServiceEventBuilder. The value is stored as given,
   * so a null argument leaves the field null.
   */
  @InjectedFieldSignature("com.syrolio.activities.VerificationInfoActivity.verificationServiceEventBuilder")
  public static void injectVerificationServiceEventBuilder(VerificationInfoActivity instance,
      VerificationServiceEventBuilder verificationServiceEventBuilder) {
    instance.verificationServiceEventBuilder = verificationServiceEventBuilder;
  }

  /**
   * Sets loginSharedPreferences. Like the other static inject methods, it can be called on its own
   * to set just this field.
   */
  @InjectedFieldSignature("com.syrolio.activities.VerificationInfoActivity.loginSharedPreferences")
  public static void injectLoginSharedPreferences(VerificationInfoActivity instance,
      LoginSharedPreferencesContract loginSharedPreferences) {
    instance.loginSharedPreferences = loginSharedPreferences;
  }

  /**
   * Sets iterateManager, the last field injectMembers writes.
   */
  @InjectedFieldSignature("com.syrolio.activities.VerificationInfoActivity.iterateManager")
  public static void injectIterateManager(VerificationInfoActivity instance,
      IterateManager iterateManager) {
    instance.iterateManager = iterateManager;
  }
}
