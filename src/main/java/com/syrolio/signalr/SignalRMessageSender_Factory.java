/*
 * Dagger factory for SignalRMessageSender. Unlike factories that resolve their dependencies, get()
 * hands the provider itself to the constructor. The connection controller is therefore only looked
 * up when send runs, and not when the sender is built.
 */
package com.syrolio.signalr;

import com.syrolio.signalr.controller.SignalRConnectionController;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SignalRMessageSender_Factory implements Factory<SignalRMessageSender> {
  private final Provider<SignalRConnectionController> signalRConnectionControllerProvider;

  public SignalRMessageSender_Factory(
      Provider<SignalRConnectionController> signalRConnectionControllerProvider) {
    this.signalRConnectionControllerProvider = signalRConnectionControllerProvider;
  }

  @Override
  public SignalRMessageSender get() {
    // Passing the Provider, not provider.get(), keeps each sender from holding a controller fixed
    // at creation time.
    return newInstance(signalRConnectionControllerProvider);
  }

  public static SignalRMessageSender_Factory create(
      Provider<SignalRConnectionController> signalRConnectionControllerProvider) {
    return new SignalRMessageSender_Factory(signalRConnectionControllerProvider);
  }

  public static SignalRMessageSender newInstance(
      Provider<SignalRConnectionController> signalRConnectionControllerProvider) {
    return new SignalRMessageSender(signalRConnectionControllerProvider);
  }
}
