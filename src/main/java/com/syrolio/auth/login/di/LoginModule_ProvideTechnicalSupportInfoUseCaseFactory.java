/*
 * Supplies a TechnicalSupportInfoUseCase by giving LoginModule.provideTechnicalSupportInfoUseCase
 * a DcaRepository from a provider. The module and the provider are stored untouched at
 * construction. Each get() resolves the repository and calls the module method through the static
 * helper, and the helper throws if the module returns null.
 */
package com.syrolio.auth.login.di;

import com.syrolio.domain.repository.DcaRepository;
import com.syrolio.domain.use_case.TechnicalSupportInfoUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * LoginScope is recorded as binding metadata only; nothing here keeps the use case between calls.
 */
@ScopeMetadata("com.syrolio.auth.login.di.LoginScope")
@QualifierMetadata
@DaggerGenerated
public final class LoginModule_ProvideTechnicalSupportInfoUseCaseFactory implements Factory<TechnicalSupportInfoUseCase> {
  private final LoginModule module;

  private final Provider<DcaRepository> dcaRepositoryProvider;

  public LoginModule_ProvideTechnicalSupportInfoUseCaseFactory(LoginModule module,
      Provider<DcaRepository> dcaRepositoryProvider) {
    this.module = module;
    this.dcaRepositoryProvider = dcaRepositoryProvider;
  }

  @Override
  public TechnicalSupportInfoUseCase get() {
    // The repository is pulled from its provider at call time, so each get() can see whatever
    // instance that provider currently hands out.
    return provideTechnicalSupportInfoUseCase(module, dcaRepositoryProvider.get());
  }

  public static LoginModule_ProvideTechnicalSupportInfoUseCaseFactory create(LoginModule module,
      Provider<DcaRepository> dcaRepositoryProvider) {
    return new LoginModule_ProvideTechnicalSupportInfoUseCaseFactory(module, dcaRepositoryProvider);
  }

  public static TechnicalSupportInfoUseCase provideTechnicalSupportInfoUseCase(LoginModule instance,
      DcaRepository dcaRepository) {
    // checkNotNullFromProvides guards against a null return from the module, so a missing use case
    // fails fast with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTechnicalSupportInfoUseCase(dcaRepository));
  }
}
