/*
 * Supplies SignalRMessageProcessor instances for Dagger from five providers: the hub listener, the
 * appointment-join manager, the appointments manager, a CompositeDisposable and a
 * SchedulerProvider. The constructor or create() keeps the providers. get() resolves each one and
 * hands the values to newInstance(), which calls the processor's constructor. The Singleton scope
 * is only recorded as metadata, so any caching happens outside this factory.
 */
package com.syrolio.signalr.controller;

import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.managers.AppointmentJoinManager;
import com.syrolio.managers.AppointmentsManagerContract;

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
public final class SignalRMessageProcessor_Factory implements Factory<SignalRMessageProcessor> {
  // The hub listener is typed as the SignalRHubListener interface, so the processor works with
  // whichever implementation is bound; AppointmentSignalRHubListener is one such implementation.
  private final Provider<SignalRHubListener> hubListenerProvider;

  private final Provider<AppointmentJoinManager> joinManagerProvider;

  private final Provider<AppointmentsManagerContract> appointmentsManagerProvider;

  // The disposable container comes from its own provider. Whether it is the same one
  // SignalrManager_Factory receives depends on the binding.
  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public SignalRMessageProcessor_Factory(Provider<SignalRHubListener> hubListenerProvider,
      Provider<AppointmentJoinManager> joinManagerProvider,
      Provider<AppointmentsManagerContract> appointmentsManagerProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.hubListenerProvider = hubListenerProvider;
    this.joinManagerProvider = joinManagerProvider;
    this.appointmentsManagerProvider = appointmentsManagerProvider;
    this.disposablesProvider = disposablesProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public SignalRMessageProcessor get() {
    // Each provider is read once per get(), in argument order.
    return newInstance(hubListenerProvider.get(), joinManagerProvider.get(), appointmentsManagerProvider.get(), disposablesProvider.get(), schedulerProvider.get());
  }

  public static SignalRMessageProcessor_Factory create(
      Provider<SignalRHubListener> hubListenerProvider,
      Provider<AppointmentJoinManager> joinManagerProvider,
      Provider<AppointmentsManagerContract> appointmentsManagerProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SignalRMessageProcessor_Factory(hubListenerProvider, joinManagerProvider, appointmentsManagerProvider, disposablesProvider, schedulerProvider);
  }

  // Builds the processor from values already at hand, without any provider.
  public static SignalRMessageProcessor newInstance(SignalRHubListener hubListener,
      AppointmentJoinManager joinManager, AppointmentsManagerContract appointmentsManager,
      CompositeDisposable disposables, SchedulerProvider schedulerProvider) {
    return new SignalRMessageProcessor(hubListener, joinManager, appointmentsManager, disposables, schedulerProvider);
  }
}
