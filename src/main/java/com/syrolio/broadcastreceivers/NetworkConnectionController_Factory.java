/*
 * Builds NetworkConnectionController for Dagger from five providers, one per constructor argument.
 * create and the public constructor only store the providers, so nothing is resolved until get()
 * runs. get() then queries every provider anew and passes the results, in constructor order, to
 * newInstance.
 */
package com.syrolio.broadcastreceivers;

import android.content.Context;

import com.syrolio.managers.LoginManagerContract;
import com.syrolio.signalr.SignalrManager;
import com.syrolio.webservice.managers.TokenManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkConnectionController_Factory implements Factory<NetworkConnectionController> {
  private final Provider<SignalrManager> signalrManagerProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  private final Provider<LoginManagerContract> loginManagerProvider;

  /**
   * Whatever CompositeDisposable this provider returns becomes the container the controller adds
   * its refresh subscription to and clears. If the provider hands the same object to other
   * consumers, that clearing reaches their subscriptions too.
   */
  private final Provider<CompositeDisposable> disposablesProvider;

  /**
   * The controller uses this context to look up the connectivity service.
   */
  private final Provider<Context> appContextProvider;

  public NetworkConnectionController_Factory(Provider<SignalrManager> signalrManagerProvider,
      Provider<TokenManager> tokenManagerProvider,
      Provider<LoginManagerContract> loginManagerProvider,
      Provider<CompositeDisposable> disposablesProvider, Provider<Context> appContextProvider) {
    this.signalrManagerProvider = signalrManagerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
    this.loginManagerProvider = loginManagerProvider;
    this.disposablesProvider = disposablesProvider;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public NetworkConnectionController get() {
    // Providers are called in argument order, so one that throws stops construction before the
    // later ones are asked.
    return newInstance(signalrManagerProvider.get(), tokenManagerProvider.get(), loginManagerProvider.get(), disposablesProvider.get(), appContextProvider.get());
  }

  public static NetworkConnectionController_Factory create(
      Provider<SignalrManager> signalrManagerProvider, Provider<TokenManager> tokenManagerProvider,
      Provider<LoginManagerContract> loginManagerProvider,
      Provider<CompositeDisposable> disposablesProvider, Provider<Context> appContextProvider) {
    return new NetworkConnectionController_Factory(signalrManagerProvider, tokenManagerProvider, loginManagerProvider, disposablesProvider, appContextProvider);
  }

  public static NetworkConnectionController newInstance(SignalrManager signalrManager,
      TokenManager tokenManager, LoginManagerContract loginManager, CompositeDisposable disposables,
      Context appContext) {
    return new NetworkConnectionController(signalrManager, tokenManager, loginManager, disposables, appContext);
  }
}
