/*
 * Supplies a SetShouldShowVerificationDialogUseCase through
 * LoginModule.provideSetShouldShowVerificationDialogUseCase, which needs a DcaRepository. The
 * factory keeps the module and a repository provider from construction. Each get() then fetches a
 * repository and delegates to the static helper, which calls the module and rejects a null result.
 * Callers that already hold both objects can call that helper directly and skip the provider.
 */
package com.syrolio.auth.login.di;

import com.syrolio.domain.repository.DcaRepository;
import com.syrolio.domain.use_case.SetShouldShowVerificationDialogUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The LoginScope name only records the binding's scope; no field here stores a built use case, so
 * scoping is handled outside this class.
 */
@ScopeMetadata("com.syrolio.auth.login.di.LoginScope")
@QualifierMetadata
@DaggerGenerated
public final class LoginModule_ProvideSetShouldShowVerificationDialogUseCaseFactory implements Factory<SetShouldShowVerificationDialogUseCase> {
  private final LoginModule module;

  private final Provider<DcaRepository> dcaRepositoryProvider;

  public LoginModule_ProvideSetShouldShowVerificationDialogUseCaseFactory(LoginModule module,
      Provider<DcaRepository> dcaRepositoryProvider) {
    this.module = module;
    this.dcaRepositoryProvider = dcaRepositoryProvider;
  }

  @Override
  public SetShouldShowVerificationDialogUseCase get() {
    // The provider is consulted only now, so a failure while building the repository shows up on
    // the first get() and not when the factory is created.
    return provideSetShouldShowVerificationDialogUseCase(module, dcaRepositoryProvider.get());
  }

  public static LoginModule_ProvideSetShouldShowVerificationDialogUseCaseFactory create(
      LoginModule module, Provider<DcaRepository> dcaRepositoryProvider) {
    return new LoginModule_ProvideSetShouldShowVerificationDialogUseCaseFactory(module, dcaRepositoryProvider);
  }

  public static SetShouldShowVerificationDialogUseCase provideSetShouldShowVerificationDialogUseCase(
      LoginModule instance, DcaRepository dcaRepository) {
    // A null from the module method raises a NullPointerException here, keeping the non-null
    // contract of the returned use case.
    return Preconditions.checkNotNullFromProvides(instance.provideSetShouldShowVerificationDialogUseCase(dcaRepository));
  }
}
