/*
 * Supplies SignalRConnectionController instances for Dagger from a token-manager provider, a
 * HubConnection provider and an error-listener provider. get() resolves the token manager and
 * error listener at once, but it forwards the HubConnection provider itself. The controller
 * therefore asks for a connection only when it connects. The empty ScopeMetadata marks the
 * controller as unscoped, so each get() builds a new controller.
 */
package com.syrolio.signalr.controller;

import com.syrolio.webservice.managers.TokenManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import microsoft.aspnet.signalr.client.hubs.HubConnection;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignalRConnectionController_Factory implements Factory<SignalRConnectionController> {
  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<HubConnection> connectionProvider;

  private final Provider<SignalRConnectionErrorListener> connectionErrorListenerProvider;

  public SignalRConnectionController_Factory(Provider<TokenManager> tokenManagerProvider,
      Provider<HubConnection> connectionProvider,
      Provider<SignalRConnectionErrorListener> connectionErrorListenerProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.connectionProvider = connectionProvider;
    this.connectionErrorListenerProvider = connectionErrorListenerProvider;
  }

  @Override
  public SignalRConnectionController get() {
    // Passing connectionProvider unresolved is what lets each connect after a disconnect fetch its
    // connection anew.
    return newInstance(tokenManagerProvider.get(), connectionProvider, connectionErrorListenerProvider.get());
  }

  public static SignalRConnectionController_Factory create(
      Provider<TokenManager> tokenManagerProvider, Provider<HubConnection> connectionProvider,
      Provider<SignalRConnectionErrorListener> connectionErrorListenerProvider) {
    return new SignalRConnectionController_Factory(tokenManagerProvider, connectionProvider, connectionErrorListenerProvider);
  }

  // Takes the HubConnection as a provider, matching the controller's constructor.
  public static SignalRConnectionController newInstance(TokenManager tokenManager,
      Provider<HubConnection> connectionProvider,
      SignalRConnectionErrorListener connectionErrorListener) {
    return new SignalRConnectionController(tokenManager, connectionProvider, connectionErrorListener);
  }
}
