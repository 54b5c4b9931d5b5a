/*
 * Produces the AuthUseCase by passing the AuthRepository from its provider to
 * LoginModule.provideAuthUseCase. get reads the repository at call time and creates a new use case
 * on every call. Reuse comes from the DoubleCheck wrapper that the login component puts around
 * this factory.
 */
package com.syrolio.auth.login.di;

import com.syrolio.domain.repository.AuthRepository;
import com.syrolio.domain.use_case.AuthUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("com.syrolio.auth.login.di.LoginScope")
@QualifierMetadata
@DaggerGenerated
public final class LoginModule_ProvideAuthUseCaseFactory implements Factory<AuthUseCase> {
  private final LoginModule module;

  private final Provider<AuthRepository> authRepositoryProvider;

  public LoginModule_ProvideAuthUseCaseFactory(LoginModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    this.module = module;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AuthUseCase get() {
    return provideAuthUseCase(module, authRepositoryProvider.get());
  }

  public static LoginModule_ProvideAuthUseCaseFactory create(LoginModule module,
      Provider<AuthRepository> authRepositoryProvider) {
    return new LoginModule_ProvideAuthUseCaseFactory(module, authRepositoryProvider);
  }

  public static AuthUseCase provideAuthUseCase(LoginModule instance,
      AuthRepository authRepository) {
    // A null result from the module method throws NullPointerException here, so a null use case
    // never reaches callers.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthUseCase(authRepository));
  }
}
