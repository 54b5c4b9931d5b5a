/*
 * Supplies a GetPatientVerificationStatusUseCase by handing
 * LoginModule.providePatientVerificationStatusUseCase whatever DcaRepository its provider yields.
 * The constructor and create only keep references. The repository lookup and the module call both
 * happen inside get(), once per call, and the result is checked for null before it is returned.
 */
package com.syrolio.auth.login.di;

import com.syrolio.domain.repository.DcaRepository;
import com.syrolio.domain.use_case.GetPatientVerificationStatusUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The LoginScope value is metadata about the binding; this factory does not cache instances
 * itself, so one instance per scope has to be enforced by whatever wraps it.
 */
@ScopeMetadata("com.syrolio.auth.login.di.LoginScope")
@QualifierMetadata
@DaggerGenerated
public final class LoginModule_ProvidePatientVerificationStatusUseCaseFactory implements Factory<GetPatientVerificationStatusUseCase> {
  private final LoginModule module;

  private final Provider<DcaRepository> dcaRepositoryProvider;

  public LoginModule_ProvidePatientVerificationStatusUseCaseFactory(LoginModule module,
      Provider<DcaRepository> dcaRepositoryProvider) {
    this.module = module;
    this.dcaRepositoryProvider = dcaRepositoryProvider;
  }

  @Override
  public GetPatientVerificationStatusUseCase get() {
    // Every call re-reads the repository provider and reruns the module method, so two calls give
    // two use case objects unless the module returns a shared one.
    return providePatientVerificationStatusUseCase(module, dcaRepositoryProvider.get());
  }

  public static LoginModule_ProvidePatientVerificationStatusUseCaseFactory create(LoginModule module,
      Provider<DcaRepository> dcaRepositoryProvider) {
    return new LoginModule_ProvidePatientVerificationStatusUseCaseFactory(module, dcaRepositoryProvider);
  }

  public static GetPatientVerificationStatusUseCase providePatientVerificationStatusUseCase(
      LoginModule instance, DcaRepository dcaRepository) {
    // The module's result must be non-null; a null return surfaces as a NullPointerException from
    // checkNotNullFromProvides instead of leaking into the view model.
    return Preconditions.checkNotNullFromProvides(instance.providePatientVerificationStatusUseCase(dcaRepository));
  }
}
