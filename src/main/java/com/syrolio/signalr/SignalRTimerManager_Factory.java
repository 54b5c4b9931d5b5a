/*
 * Dagger factory for SignalRTimerManager, wired to its @Inject constructor, which takes a
 * PublishSubject rather than the general Subject of the other constructor. Each of the five
 * dependencies has its own provider. get() resolves them all on every call and passes them to
 * newInstance in constructor order, so each call builds a new manager from whatever the providers
 * return.
 */
package com.syrolio.signalr;

import android.content.Context;

import com.syrolio.signalr.controller.SignalRConnectionController;
import com.syrolio.webservice.managers.TokenManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SignalRTimerManager_Factory implements Factory<SignalRTimerManager> {
  /**
   * One provider per constructor parameter, kept in the same order.
   */
  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<SignalRConnectionController> connectionControllerProvider;

  private final Provider<CompositeDisposable> disposablesProvider;

  private final Provider<PublishSubject<String>> timeSubjectProvider;

  private final Provider<Context> appContextProvider;

  public SignalRTimerManager_Factory(Provider<TokenManager> tokenManagerProvider,
      Provider<SignalRConnectionController> connectionControllerProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<PublishSubject<String>> timeSubjectProvider, Provider<Context> appContextProvider) {
    this.tokenManagerProvider = tokenManagerProvider;
    this.connectionControllerProvider = connectionControllerProvider;
    this.disposablesProvider = disposablesProvider;
    this.timeSubjectProvider = timeSubjectProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public SignalRTimerManager get() {
    // Each provider is asked once per get(), in the order of the constructor's parameters.
    return newInstance(tokenManagerProvider.get(), connectionControllerProvider.get(), disposablesProvider.get(), timeSubjectProvider.get(), appContextProvider.get());
  }

  /**
   * Stores the five providers; nothing is resolved until get() runs.
   */
  public static SignalRTimerManager_Factory create(
      Provider<TokenManager> tokenManagerProvider,
      Provider<SignalRConnectionController> connectionControllerProvider,
      Provider<CompositeDisposable> disposablesProvider,
      Provider<PublishSubject<String>> timeSubjectProvider, Provider<Context> appContextProvider) {
    return new SignalRTimerManager_Factory(tokenManagerProvider, connectionControllerProvider, disposablesProvider, timeSubjectProvider, appContextProvider);
  }

  /**
   * Builds the manager straight from already resolved values, with no providers involved.
   */
  public static SignalRTimerManager newInstance(TokenManager tokenManager,
      SignalRConnectionController connectionController, CompositeDisposable disposables,
      PublishSubject<String> timeSubject, Context appContext) {
    return new SignalRTimerManager(tokenManager, connectionController, disposables, timeSubject, appContext);
  }
}
