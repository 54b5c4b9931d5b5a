/*
 * Supplies a SetupAnalyticsUseCase by passing a DcaRepository from its provider to
 * LoginModule.provideSetupAnalyticsUseCase. Construction only stores references. Each get()
 * resolves the repository, calls the module method anew and checks the result for null before it
 * is returned.
 */
package com.syrolio.auth.login.di;

import com.syrolio.domain.repository.DcaRepository;
import com.syrolio.domain.use_case.SetupAnalyticsUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The LoginScope value describes the binding; this class holds no cached instance for it.
 */
@ScopeMetadata("com.syrolio.auth.login.di.LoginScope")
@QualifierMetadata
@DaggerGenerated
public final class LoginModule_ProvideSetupAnalyticsUseCaseFactory implements Factory<SetupAnalyticsUseCase> {
  private final LoginModule module;

  private final Provider<DcaRepository> dcaRepositoryProvider;

  public LoginModule_ProvideSetupAnalyticsUseCaseFactory(LoginModule module,
      Provider<DcaRepository> dcaRepositoryProvider) {
    this.module = module;
    this.dcaRepositoryProvider = dcaRepositoryProvider;
  }

  @Override
  public SetupAnalyticsUseCase get() {
    // A fresh repository lookup and module call happen on each invocation, with no memoisation in
    // this factory.
    return provideSetupAnalyticsUseCase(module, dcaRepositoryProvider.get());
  }

  public static LoginModule_ProvideSetupAnalyticsUseCaseFactory create(LoginModule module,
      Provider<DcaRepository> dcaRepositoryProvider) {
    return new LoginModule_ProvideSetupAnalyticsUseCaseFactory(module, dcaRepositoryProvider);
  }

  public static SetupAnalyticsUseCase provideSetupAnalyticsUseCase(LoginModule instance,
      DcaRepository dcaRepository) {
    // A null result from the module method is turned into a NullPointerException rather than
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideSetupAnalyticsUseCase(dcaRepository));
  }
}
