/*
 * Produces the cookie-preferences use case by fetching a cookies repository, a cookies manager and
 * a login status manager from their providers and passing them to LoginModule. Each get reads all
 * three providers afresh and calls the module method again. In the login component these providers
 * are unmemoized adapters over CookieComponent, while this factory itself is wrapped in
 * DoubleCheck, so the three inputs are read once per component.
 */
package com.syrolio.auth.login.di;

import com.syrolio.cookies.domain.CookiesRepository;
import com.syrolio.cookies.domain.usecase.CheckAndUpdateCookiesUserPreferencesUseCase;
import com.syrolio.cookies.session.LoginStatusManager;
import com.syrolio.cookies.util.CookiesManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.syrolio.auth.login.di.LoginScope")
@QualifierMetadata
@DaggerGenerated
public final class LoginModule_ProvideCheckAndUpdateCookiesUserPreferencesFactory implements Factory<CheckAndUpdateCookiesUserPreferencesUseCase> {
  private final LoginModule module;

  private final Provider<CookiesRepository> cookiesRepositoryProvider;

  private final Provider<CookiesManager> cookiesManagerProvider;

  private final Provider<LoginStatusManager> loginStatusManagerProvider;

  /**
   * The module and providers are stored as given, without null checks; a null provider would only
   * fail when get is called.
   */
  public LoginModule_ProvideCheckAndUpdateCookiesUserPreferencesFactory(LoginModule module,
      Provider<CookiesRepository> cookiesRepositoryProvider,
      Provider<CookiesManager> cookiesManagerProvider,
      Provider<LoginStatusManager> loginStatusManagerProvider) {
    this.module = module;
    this.cookiesRepositoryProvider = cookiesRepositoryProvider;
    this.cookiesManagerProvider = cookiesManagerProvider;
    this.loginStatusManagerProvider = loginStatusManagerProvider;
  }

  @Override
  public CheckAndUpdateCookiesUserPreferencesUseCase get() {
    // Providers are read in the module method's parameter order. All three have distinct types, so
    // a mismatch would not compile.
    return provideCheckAndUpdateCookiesUserPreferences(module, cookiesRepositoryProvider.get(), cookiesManagerProvider.get(), loginStatusManagerProvider.get());
  }

  public static LoginModule_ProvideCheckAndUpdateCookiesUserPreferencesFactory create(
      LoginModule module, Provider<CookiesRepository> cookiesRepositoryProvider,
      Provider<CookiesManager> cookiesManagerProvider,
      Provider<LoginStatusManager> loginStatusManagerProvider) {
    return new LoginModule_ProvideCheckAndUpdateCookiesUserPreferencesFactory(module, cookiesRepositoryProvider, cookiesManagerProvider, loginStatusManagerProvider);
  }

  public static CheckAndUpdateCookiesUserPreferencesUseCase provideCheckAndUpdateCookiesUserPreferences(
      LoginModule instance, CookiesRepository cookiesRepository, CookiesManager cookiesManager,
      LoginStatusManager loginStatusManager) {
    // Throws NullPointerException if the module method returns null, instead of handing null to
    // the view model.
    return Preconditions.checkNotNullFromProvides(instance.provideCheckAndUpdateCookiesUserPreferences(cookiesRepository, cookiesManager, loginStatusManager));
  }
}
