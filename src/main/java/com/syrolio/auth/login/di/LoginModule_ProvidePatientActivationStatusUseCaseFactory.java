/*
 * Supplies a GetPatientActivationStatusUseCase by calling
 * LoginModule.providePatientActivationStatusUseCase with a DcaRepository taken from a provider.
 * The factory is built through create or the constructor, which only store the module and the
 * provider. Each get() then asks the provider for a repository at that moment and calls the module
 * method again, so this class keeps no instance of its own.
 */
package com.syrolio.auth.login.di;

import com.syrolio.domain.repository.DcaRepository;
import com.syrolio.domain.use_case.GetPatientActivationStatusUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * LoginScope is recorded here only as metadata about the binding; nothing in this class caches a
 * result for that scope.
 */
@ScopeMetadata("com.syrolio.auth.login.di.LoginScope")
@QualifierMetadata
@DaggerGenerated
public final class LoginModule_ProvidePatientActivationStatusUseCaseFactory implements Factory<GetPatientActivationStatusUseCase> {
  private final LoginModule module;

  private final Provider<DcaRepository> dcaRepositoryProvider;

  public LoginModule_ProvidePatientActivationStatusUseCaseFactory(LoginModule module,
      Provider<DcaRepository> dcaRepositoryProvider) {
    this.module = module;
    this.dcaRepositoryProvider = dcaRepositoryProvider;
  }

  @Override
  public GetPatientActivationStatusUseCase get() {
    // The repository is resolved here, on every call, and not in the constructor, so building the
    // factory never triggers creation of the repository.
    return providePatientActivationStatusUseCase(module, dcaRepositoryProvider.get());
  }

  public static LoginModule_ProvidePatientActivationStatusUseCaseFactory create(LoginModule module,
      Provider<DcaRepository> dcaRepositoryProvider) {
    return new LoginModule_ProvidePatientActivationStatusUseCaseFactory(module, dcaRepositoryProvider);
  }

  public static GetPatientActivationStatusUseCase providePatientActivationStatusUseCase(
      LoginModule instance, DcaRepository dcaRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null use case.
    return Preconditions.checkNotNullFromProvides(instance.providePatientActivationStatusUseCase(dcaRepository));
  }
}
