/*
 * Fills the dependencies of a HealthReviewInfoActivity after the activity object exists, since
 * Android creates activities itself and they cannot take constructor arguments. Twenty providers
 * are captured once, at construction. Each injectMembers call asks every provider for a value and
 * writes it into a field. It starts with the DaggerAppCompatActivity android injector, then fills
 * the fourteen BaseActivity fields, then the five fields the activity declares itself. The public
 * static inject methods let a caller set a single field without building the whole injector. Apart
 * from the providers, no state is kept between calls.
 */
package com.syrolio.activities.appointment;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.analytics.braze.BrazeManager;
import com.syrolio.base.BaseActivity_MembersInjector;
import com.syrolio.dagger.dependency.providers.MarkdownFacade;
import com.syrolio.helpers.GlideWrapper;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.managers.AppointmentStateManager;
import com.syrolio.managers.BookablePatientsManagerContract;
import com.syrolio.managers.CoBrandingManager;
import com.syrolio.managers.LoginManagerContract;
import com.syrolio.managers.ProfileCompletionManagerContract;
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
 * Implements Dagger's MembersInjector so a component can pass any HealthReviewInfoActivity to
 * injectMembers. It holds only final provider references, so one injector can serve many activity
 * instances.
 */
@DaggerGenerated
@QualifierMetadata
public final class HealthReviewInfoActivity_MembersInjector implements MembersInjector<HealthReviewInfoActivity> {
  /**
   * The first fifteen providers feed fields inherited from DaggerAppCompatActivity and
   * BaseActivity. The last five feed fields declared on HealthReviewInfoActivity. The field order
   * follows the constructor and the injection order.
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

  private final Provider<AmplitudeManager> amplitudeManagerProvider;

  private final Provider<BookablePatientsManagerContract> bookablePatientsManagerProvider;

  private final Provider<ProfileCompletionManagerContract> profileCompletionManagerProvider;

  /**
   * This second AmplitudeManager provider is separate from amplitudeManagerProvider because the
   * activity declares its own amplitudeManager field beside the one in BaseActivity. The two
   * fields are filled by distinct get() calls.
   */
  private final Provider<AmplitudeManager> amplitudeManagerProvider2;

  private final Provider<BrazeManager> brazeManagerProvider;

  /**
   * Follows the same pattern for RxEventBus: eventBusProvider fills the BaseActivity field and
   * this one fills the activity's own eventBus field.
   */
  private final Provider<RxEventBus> eventBusProvider2;

  /**
   * Stores the providers without calling get(), so nothing is resolved until injection. Two pairs
   * of parameters share a type, so swapping amplitudeManagerProvider with
   * amplitudeManagerProvider2, or eventBusProvider with eventBusProvider2, still compiles but
   * sends values to the wrong fields.
   */
  public HealthReviewInfoActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<AppointmentStateManager> appointmentStateManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposablesProvider, Provider<GlideWrapper> glideWrapperProvider,
      Provider<SignalrManager> signalrManagerProvider,
      Provider<CoBrandingManager> coBrandingManagerProvider,
      Provider<LoginManagerContract> loginManagerProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SignalRMessageProcessor> signalRMessageProcessorProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<MarkdownFacade> markdownProvider,
      Provider<AmplitudeManager> amplitudeManagerProvider,
      Provider<BookablePatientsManagerContract> bookablePatientsManagerProvider,
      Provider<ProfileCompletionManagerContract> profileCompletionManagerProvider,
      Provider<AmplitudeManager> amplitudeManagerProvider2,
      Provider<BrazeManager> brazeManagerProvider, Provider<RxEventBus> eventBusProvider2) {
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
    this.bookablePatientsManagerProvider = bookablePatientsManagerProvider;
    this.profileCompletionManagerProvider = profileCompletionManagerProvider;
    this.amplitudeManagerProvider2 = amplitudeManagerProvider2;
    this.brazeManagerProvider = brazeManagerProvider;
    this.eventBusProvider2 = eventBusProvider2;
  }

  /**
   * Static factory that passes its arguments unchanged, in the same order, to the constructor. The
   * same caution about the same-type pairs applies here.
   */
  public static MembersInjector<HealthReviewInfoActivity> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<LoaderManager> loaderManagerProvider,
      Provider<AppointmentStateManager> appointmentStateManagerProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CompositeDisposable> disposablesProvider, Provider<GlideWrapper> glideWrapperProvider,
      Provider<SignalrManager> signalrManagerProvider,
      Provider<CoBrandingManager> coBrandingManagerProvider,
      Provider<LoginManagerContract> loginManagerProvider,
      Provider<RxEventBus> eventBusProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SignalRMessageProcessor> signalRMessageProcessorProvider,
      Provider<LocalBroadcastManager> localBroadcastManagerProvider,
      Provider<MarkdownFacade> markdownProvider,
      Provider<AmplitudeManager> amplitudeManagerProvider,
      Provider<BookablePatientsManagerContract> bookablePatientsManagerProvider,
      Provider<ProfileCompletionManagerContract> profileCompletionManagerProvider,
      Provider<AmplitudeManager> amplitudeManagerProvider2,
      Provider<BrazeManager> brazeManagerProvider, Provider<RxEventBus> eventBusProvider2) {
    return new HealthReviewInfoActivity_MembersInjector(androidInjectorProvider, loaderManagerProvider, appointmentStateManagerProvider, schedulerProvider, disposablesProvider, glideWrapperProvider, signalrManagerProvider, coBrandingManagerProvider, loginManagerProvider, eventBusProvider, viewModelFactoryProvider, signalRMessageProcessorProvider, localBroadcastManagerProvider, markdownProvider, amplitudeManagerProvider, bookablePatientsManagerProvider, profileCompletionManagerProvider, amplitudeManagerProvider2, brazeManagerProvider, eventBusProvider2);
  }

  /**
   * Calls get() once per field on every call. Whether two activities share an object therefore
   * depends on the scope of each provider's binding, not on this class. Superclass fields are
   * filled before the subclass's own fields.
   */
  @Override
  public void injectMembers(HealthReviewInfoActivity instance) {
    // Fills the DispatchingAndroidInjector field that DaggerAppCompatActivity declares.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // These fourteen BaseActivity_MembersInjector calls cover every BaseActivity dependency.
    // Dropping one leaves that inherited field null in this activity.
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
    BaseActivity_MembersInjector.injectAmplitudeManager(instance, amplitudeManagerProvider.get());
    // From here on the fields belong to HealthReviewInfoActivity itself and are written by the
    // static methods below.
    injectBookablePatientsManager(instance, bookablePatientsManagerProvider.get());
    injectProfileCompletionManager(instance, profileCompletionManagerProvider.get());
    // Uses the second AmplitudeManager provider, so this field and the BaseActivity
    // amplitudeManager filled above each get their own get() result.
    injectAmplitudeManager(instance, amplitudeManagerProvider2.get());
    injectBrazeManager(instance, brazeManagerProvider.get());
    injectEventBus(instance, eventBusProvider2.get());
  }

  /**
   * Assigns the field directly, which requires the field to be non-private and this class to stay
   * in the activity's package. The annotation records the full name of the target field.
   */
  @InjectedFieldSignature("com.syrolio.activities.appointment.HealthReviewInfoActivity.bookablePatientsManager")
  public static void injectBookablePatientsManager(HealthReviewInfoActivity instance,
      BookablePatientsManagerContract bookablePatientsManager) {
    instance.bookablePatientsManager = bookablePatientsManager;
  }

  @InjectedFieldSignature("com.syrolio.activities.appointment.HealthReviewInfoActivity.profileCompletionManager")
  public static void injectProfileCompletionManager(HealthReviewInfoActivity instance,
      ProfileCompletionManagerContract profileCompletionManager) {
    instance.profileCompletionManager = profileCompletionManager;
  }

  @InjectedFieldSignature("com.syrolio.activities.appointment.HealthReviewInfoActivity.amplitudeManager")
  public static void injectAmplitudeManager(HealthReviewInfoActivity instance,
      AmplitudeManager amplitudeManager) {
    instance.amplitudeManager = amplitudeManager;
  }

  @InjectedFieldSignature("com.syrolio.activities.appointment.HealthReviewInfoActivity.brazeManager")
  public static void injectBrazeManager(HealthReviewInfoActivity instance,
      BrazeManager brazeManager) {
    instance.brazeManager = brazeManager;
  }

  /**
   * Targets the eventBus field declared on HealthReviewInfoActivity. The BaseActivity eventBus is
   * set separately through BaseActivity_MembersInjector.injectEventBus.
   */
  @InjectedFieldSignature("com.syrolio.activities.appointment.HealthReviewInfoActivity.eventBus")
  public static void injectEventBus(HealthReviewInfoActivity instance, RxEventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
