/*
 * Fills SplashActivity's injected fields from one Provider per field. The constructor and the
 * static create method take the same eighteen providers in the same order and only store them.
 * injectMembers then calls get on each provider and assigns the result: first the
 * DaggerAppCompatActivity android injector, then the fourteen BaseActivity fields through
 * BaseActivity_MembersInjector, then SplashActivity's own viewModelFactory, securityManager and
 * cookiesManagerFactory through the static inject methods below. Those static methods can also be
 * called on their own to set a single field.
 */
package com.syrolio.activities.startup;

import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.syrolio.analytics.amplitude.AmplitudeManager;
import com.syrolio.base.BaseActivity_MembersInjector;
import com.syrolio.cookies.util.CookiesManagerFactory;
import com.syrolio.dagger.dependency.providers.MarkdownFacade;
import com.syrolio.helpers.GlideWrapper;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.managers.AppointmentStateManager;
import com.syrolio.managers.CoBrandingManager;
import com.syrolio.managers.LoginManagerContract;
import com.syrolio.managers.SecurityManagerContract;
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

@QualifierMetadata
@DaggerGenerated
public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Supplies the loader manager that SplashActivity's onCreate resets at its end.
   */
  private final Provider<LoaderManager> loaderManagerProvider;

  private final Provider<AppointmentStateManager> appointmentStateManagerProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<GlideWrapper> glideWrapperProvider;

  private final Provider<SignalrManager> signalrManagerProvider;

  /**
   * Supplies the co-branding manager whose params setupViews reads to decide whether the logo is
   * shown.
   */
  private final Provider<CoBrandingManager> coBrandingManagerProvider;

  private final Provider<LoginManagerContract> loginManagerProvider;

  private final Provider<RxEventBus> eventBusProvider;

  /**
   * Feeds the viewModelFactory field of BaseActivity, assigned during the BaseActivity step of
   * injectMembers.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SignalRMessageProcessor> signalRMessageProcessorProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  private final Provider<MarkdownFacade> markdownProvider;

  private final Provider<AmplitudeManager> amplitudeManagerProvider;

  /**
   * Same type as viewModelFactoryProvider but feeds SplashActivity's own viewModelFactory, the one
   * setupViewModel uses; because the two share a type, swapping them in a constructor call still
   * compiles but sends each value to the other field.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider2;

  /**
   * Its value answers the shouldShowLock check that chooses between the lock screen and the main
   * screen.
   */
  private final Provider<SecurityManagerContract> securityManagerProvider;

  /**
   * Supplies the factory that initCookiesManager uses to build the activity's cookies manager.
   */
  private final Provider<CookiesManagerFactory> cookiesManagerFactoryProvider;

  /**
   * Only stores the providers; no get happens until injectMembers, so building the injector
   * creates none of the dependencies.
   */
  public SplashActivity_MembersInjector(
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
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider2,
      Provider<SecurityManagerContract> securityManagerProvider,
      Provider<CookiesManagerFactory> cookiesManagerFactoryProvider) {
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
    this.viewModelFactoryProvider2 = viewModelFactoryProvider2;
    this.securityManagerProvider = securityManagerProvider;
    this.cookiesManagerFactoryProvider = cookiesManagerFactoryProvider;
  }

  /**
   * Parameters are positional and follow the constructor's order exactly.
   */
  public static MembersInjector<SplashActivity> create(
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
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider2,
      Provider<SecurityManagerContract> securityManagerProvider,
      Provider<CookiesManagerFactory> cookiesManagerFactoryProvider) {
    return new SplashActivity_MembersInjector(androidInjectorProvider, loaderManagerProvider, appointmentStateManagerProvider, schedulerProvider, disposablesProvider, glideWrapperProvider, signalrManagerProvider, coBrandingManagerProvider, loginManagerProvider, eventBusProvider, viewModelFactoryProvider, signalRMessageProcessorProvider, localBroadcastManagerProvider, markdownProvider, amplitudeManagerProvider, viewModelFactoryProvider2, securityManagerProvider, cookiesManagerFactoryProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // Each get asks its provider for a value at this moment; whether that is a shared or a new
    // object depends on how the binding is scoped.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Fields are filled down the class hierarchy: the superclass fields first, then the subclass's
    // own.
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
    // This sets SplashActivity's own viewModelFactory, which hides the BaseActivity field of the
    // same name set a few steps above.
    injectViewModelFactory(instance, viewModelFactoryProvider2.get());
    injectSecurityManager(instance, securityManagerProvider.get());
    injectCookiesManagerFactory(instance, cookiesManagerFactoryProvider.get());
  }

  /**
   * Writes the field directly, which works because the field is package-private and this class
   * sits in SplashActivity's package; the annotation names the field being written.
   */
  @InjectedFieldSignature("com.syrolio.activities.startup.SplashActivity.viewModelFactory")
  public static void injectViewModelFactory(SplashActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Same direct write, for the field that openLockActivity consults.
   */
  @InjectedFieldSignature("com.syrolio.activities.startup.SplashActivity.securityManager")
  public static void injectSecurityManager(SplashActivity instance,
      SecurityManagerContract securityManager) {
    instance.securityManager = securityManager;
  }

  /**
   * Same direct write; it has to happen before onCreate's initCookiesManager calls create on this
   * factory.
   */
  @InjectedFieldSignature("com.syrolio.activities.startup.SplashActivity.cookiesManagerFactory")
  public static void injectCookiesManagerFactory(SplashActivity instance,
      CookiesManagerFactory cookiesManagerFactory) {
    instance.cookiesManagerFactory = cookiesManagerFactory;
  }
}
