/*
 * Produces the LogoutUseCase by passing the AuthRepository from its provider to
 * LoginModule.provideLogoutUseCase. It mirrors the auth use-case factory and, in the login
 * component, shares the same repository provider. Each get builds a new use case; reuse comes from
 * the component's DoubleCheck wrapper.
 */
package com.syrolio.auth.login.di;

import com.syrolio.domain.repository.AuthRepository;
import com.syrolio.domain.use_case.LogoutUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.syrolio.auth.login.di.LoginScope")
@QualifierMetadata
@DaggerGenerated
public final class LoginModule_ProvideLogoutUseCaseFactory implements Factory<LogoutUseCase> {
  private final LoginModule module;

  private final Provider<AuthRepository> authRepositoryProvider;

  public LoginModule_ProvideLogoutUseCaseFactory(LoginModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public LogoutUseCase get() {
    return provideLogoutUseCase(module, authRepositoryProvider.get());
  }

  public static LoginModule_ProvideLogoutUseCaseFactory create(LoginModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    return new LoginModule_ProvideLogoutUseCaseFactory(module, authRepositoryProvider);
  }

  public static LogoutUseCase provideLogoutUseCase(LoginModule instance,
      AuthRepository authRepository) {
    // Throws NullPointerException when the module method returns null, so callers never receive a
    // null logout use case.
    return Preconditions.checkNotNullFromProvides(instance.provideLogoutUseCase(authRepository));
  }
}
