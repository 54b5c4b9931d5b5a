/*
 * Fills three injected fields of a SignalRService: disposables, processor and schedulerProvider.
 * injectMembers resolves each provider once per call and assigns through the static inject
 * methods, in field order. SignalRService runs this through AndroidInjection at the start of
 * onCreate, before any of the fields are read.
 */
package com.syrolio.services;

import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.signalr.controller.SignalRMessageProcessor;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignalRService_MembersInjector implements MembersInjector<SignalRService> {
  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<SignalRMessageProcessor> processorProvider;

  // Named like the field it fills, but it is a provider of SchedulerProvider.
  private final Provider<SchedulerProvider> schedulerProvider;

  public SignalRService_MembersInjector(Provider<CompositeDisposable> disposablesProvider,
      Provider<SignalRMessageProcessor> processorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.disposablesProvider = disposablesProvider;
    this.processorProvider = processorProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<SignalRService> create(
      Provider<CompositeDisposable> disposablesProvider,
      Provider<SignalRMessageProcessor> processorProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new SignalRService_MembersInjector(disposablesProvider, processorProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(SignalRService instance) {
    // Every call takes fresh values from the providers. Whether two services share one
    // CompositeDisposable therefore depends on how that provider is bound.
    injectDisposables(instance, disposablesProvider.get());
    injectProcessor(instance, processorProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  // Each static setter writes one field directly and can be called on its own, without providers.
  @InjectedFieldSignature("com.syrolio.services.SignalRService.disposables")
  public static void injectDisposables(SignalRService instance, CompositeDisposable disposables) {
    instance.disposables = disposables;
  }

  @InjectedFieldSignature("com.syrolio.services.SignalRService.processor")
  public static void injectProcessor(SignalRService instance, SignalRMessageProcessor processor) {
    instance.processor = processor;
  }

  @InjectedFieldSignature("com.syrolio.services.SignalRService.schedulerProvider")
  public static void injectSchedulerProvider(SignalRService instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
