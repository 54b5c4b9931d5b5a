/*
 * Supplies SignalRConnectionErrorListener instances for Dagger. get() wraps the SignalrManager and
 * TokenManager providers in DoubleCheck.lazy, so neither is resolved until the listener first
 * handles an error. The retry counter, by contrast, is resolved at once. Deferring SignalrManager
 * is needed because SignalrManager depends on the connection controller, which in turn depends on
 * this listener.
 */
package com.syrolio.signalr.controller;

import com.syrolio.signalr.SignalrManager;
import com.syrolio.webservice.managers.TokenManager;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignalRConnectionErrorListener_Factory implements Factory<SignalRConnectionErrorListener> {
  private final Provider<SignalrManager> signalrManagerProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<AtomicInteger> retryCounterProvider;

  public SignalRConnectionErrorListener_Factory(Provider<SignalrManager> signalrManagerProvider,
      Provider<TokenManager> tokenManagerProvider, Provider<AtomicInteger> retryCounterProvider) {
    this.signalrManagerProvider = signalrManagerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.retryCounterProvider = retryCounterProvider;
  }

  @Override
  public SignalRConnectionErrorListener get() {
    // Each Lazy caches its value after its first get(), so repeated errors reuse one
    // SignalrManager and one TokenManager per listener.
    return newInstance(DoubleCheck.lazy(signalrManagerProvider), DoubleCheck.lazy(tokenManagerProvider), retryCounterProvider.get());
  }

  public static SignalRConnectionErrorListener_Factory create(
      Provider<SignalrManager> signalrManagerProvider, Provider<TokenManager> tokenManagerProvider,
      Provider<AtomicInteger> retryCounterProvider) {
    return new SignalRConnectionErrorListener_Factory(signalrManagerProvider, tokenManagerProvider, retryCounterProvider);
  }

  // Accepts Lazy wrappers directly, matching the listener's constructor.
  public static SignalRConnectionErrorListener newInstance(Lazy<SignalrManager> lazySignalrManager,
      Lazy<TokenManager> lazyTokenManager, AtomicInteger retryCounter) {
    return new SignalRConnectionErrorListener(lazySignalrManager, lazyTokenManager, retryCounter);
  }
}
