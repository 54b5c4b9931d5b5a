/*
 * Builds SignalrManager objects for Dagger from nine providers: the login, appointment-join and
 * token managers, the hub listener, the connection controller, the message processor, the
 * foreground checker, the application Context and a CompositeDisposable. The constructor or
 * create() stores the providers once. Each get() then pulls one value from every provider and
 * hands them to newInstance(), which calls the SignalrManager constructor directly. The Singleton
 * scope is only recorded as metadata here, so this factory does not cache and builds a new manager
 * on each get().
 */
package com.syrolio.signalr;

import android.content.Context;

import com.syrolio.managers.AppointmentJoinManager;
import com.syrolio.managers.LoginManagerContract;
import com.syrolio.signalr.controller.SignalRConnectionController;
import com.syrolio.signalr.controller.SignalRHubListener;
import com.syrolio.signalr.controller.SignalRMessageProcessor;
import com.syrolio.util.AppInForegroundChecker;
import com.syrolio.webservice.managers.TokenManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignalrManager_Factory implements Factory<SignalrManager> {
  // Providers are held instead of values so that each get() reads its dependencies at call time.
  // Whether a provider returns a shared object or a fresh one is decided by its binding, not by
  // this class.
  private final Provider<LoginManagerContract> loginManagerProvider;

  private final Provider<AppointmentJoinManager> appointmentJoinManagerProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  // The hub listener is typed as the SignalRHubListener interface, so any bound implementation
  // reaches the manager; AppointmentSignalRHubListener is one such implementation.
  private final Provider<SignalRHubListener> appointmentSignalRHubListenerProvider;

  // The controller's factory depends on the error listener, and the error listener's factory
  // depends back on SignalrManager. That cycle is broken on the listener side with Lazy, not here.
  private final Provider<SignalRConnectionController> signalRConnectionControllerProvider;

  private final Provider<SignalRMessageProcessor> signalRMessageProcessorProvider;

  private final Provider<AppInForegroundChecker> appInForegroundCheckerProvider;

  private final Provider<Context> applicationContextProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  // The providers are stored without null checks, so a null provider fails only when get()
  // dereferences it.
  public SignalrManager_Factory(Provider<LoginManagerContract> loginManagerProvider,
      Provider<AppointmentJoinManager> appointmentJoinManagerProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<SignalRHubListener> appointmentSignalRHubListenerProvider,
      Provider<SignalRConnectionController> signalRConnectionControllerProvider,
      Provider<SignalRMessageProcessor> signalRMessageProcessorProvider,
      Provider<AppInForegroundChecker> appInForegroundCheckerProvider,
      Provider<Context> applicationContextProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    this.loginManagerProvider = loginManagerProvider;
    this.appointmentJoinManagerProvider = appointmentJoinManagerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.appointmentSignalRHubListenerProvider = appointmentSignalRHubListenerProvider;
    this.signalRConnectionControllerProvider = signalRConnectionControllerProvider;
    this.signalRMessageProcessorProvider = signalRMessageProcessorProvider;
    this.appInForegroundCheckerProvider = appInForegroundCheckerProvider;
    this.applicationContextProvider = applicationContextProvider;
    this.disposablesProvider = disposablesProvider;
  }

  @Override
  public SignalrManager get() {
    // Every provider is called once per get(), in newInstance() argument order. The order matters
    // only if a provider has side effects, such as building another scoped object.
    return newInstance(loginManagerProvider.get(), appointmentJoinManagerProvider.get(), tokenManagerProvider.get(), appointmentSignalRHubListenerProvider.get(), signalRConnectionControllerProvider.get(), signalRMessageProcessorProvider.get(), appInForegroundCheckerProvider.get(), applicationContextProvider.get(), disposablesProvider.get());
  }

  // Static way to build the factory; it behaves the same as calling the constructor with the same
  // nine providers.
  public static SignalrManager_Factory create(Provider<LoginManagerContract> loginManagerProvider,
      Provider<AppointmentJoinManager> appointmentJoinManagerProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<SignalRHubListener> appointmentSignalRHubListenerProvider,
      Provider<SignalRConnectionController> signalRConnectionControllerProvider,
      Provider<SignalRMessageProcessor> signalRMessageProcessorProvider,
      Provider<AppInForegroundChecker> appInForegroundCheckerProvider,
      Provider<Context> applicationContextProvider,
      Provider<CompositeDisposable> disposablesProvider) {
    return new SignalrManager_Factory(loginManagerProvider, appointmentJoinManagerProvider, tokenManagerProvider, appointmentSignalRHubListenerProvider, signalRConnectionControllerProvider, signalRMessageProcessorProvider, appInForegroundCheckerProvider, applicationContextProvider, disposablesProvider);
  }

  // Builds a SignalrManager from values that are already resolved, without touching any provider.
  public static SignalrManager newInstance(LoginManagerContract loginManager,
      AppointmentJoinManager appointmentJoinManager, TokenManager tokenManager,
      SignalRHubListener appointmentSignalRHubListener,
      SignalRConnectionController signalRConnectionController,
      SignalRMessageProcessor signalRMessageProcessor,
      AppInForegroundChecker appInForegroundChecker, Context applicationContext,
      CompositeDisposable disposables) {
    return new SignalrManager(loginManager, appointmentJoinManager, tokenManager, appointmentSignalRHubListener, signalRConnectionController, signalRMessageProcessor, appInForegroundChecker, applicationContext, disposables);
  }
}
