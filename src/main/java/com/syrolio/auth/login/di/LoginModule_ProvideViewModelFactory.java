/*
 * Builds the LoginViewModel by calling LoginModule.provideViewModel with twelve inputs: nine use
 * cases, a LoginExceptionMapper, a LoginManagerContractTemp and a CoroutineDispatcher. Create or
 * the constructor store one Provider per input without calling any of them. Each get() then pulls
 * one value from every provider and passes them in a fixed order to the static provideViewModel.
 * That method calls the module and throws if the module returns null. No view model is cached
 * here, so reuse across calls depends on the module or on whatever wraps this factory.
 */
package com.syrolio.auth.login.di;

import com.syrolio.auth.login.ui.mappers.LoginExceptionMapper;
import com.syrolio.auth.login.ui.model.LoginViewModel;
import com.syrolio.cookies.domain.usecase.CheckAndUpdateCookiesUserPreferencesUseCase;
import com.syrolio.domain.use_case.AmplitudeEventOnLoginUseCase;
import com.syrolio.domain.use_case.AuthUseCase;
import com.syrolio.domain.use_case.GetPatientActivationStatusUseCase;
import com.syrolio.domain.use_case.GetPatientVerificationStatusUseCase;
import com.syrolio.domain.use_case.LogoutUseCase;
import com.syrolio.domain.use_case.SetShouldShowVerificationDialogUseCase;
import com.syrolio.domain.use_case.SetupAnalyticsUseCase;
import com.syrolio.domain.use_case.TechnicalSupportInfoUseCase;
import com.syrolio.managers.LoginManagerContractTemp;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Besides LoginScope, this records the Dispatcher qualifier, so at least one of the inputs below
 * is looked up by that qualifier and not by its type alone.
 */
@ScopeMetadata("com.syrolio.auth.login.di.LoginScope")
@QualifierMetadata("com.syrolio.data.di.Dispatcher")
@DaggerGenerated
public final class LoginModule_ProvideViewModelFactory implements Factory<LoginViewModel> {
  /**
   * Kept because provideViewModel is an instance method on the module, and every build goes
   * through it.
   */
  private final LoginModule module;

  /**
   * Providers are held instead of instances, so no dependency is created until get() runs.
   */
  private final Provider<AuthUseCase> authUseCaseProvider;

  private final Provider<TechnicalSupportInfoUseCase> technicalSupportInfoUseCaseProvider;

  private final Provider<GetPatientVerificationStatusUseCase> getPatientVerificationStatusUseCaseProvider;

  private final Provider<GetPatientActivationStatusUseCase> getPatientActivationStatusUseCaseProvider;

  private final Provider<SetShouldShowVerificationDialogUseCase> setShouldShowVerificationDialogUseCaseProvider;

  private final Provider<LoginExceptionMapper> loginExceptionMapperProvider;

  private final Provider<SetupAnalyticsUseCase> setupAnalyticsUseCaseProvider;

  private final Provider<CheckAndUpdateCookiesUserPreferencesUseCase> checkAndUpdateCookiesUserPreferencesUseCaseProvider;

  private final Provider<LogoutUseCase> logoutUseCaseProvider;

  private final Provider<AmplitudeEventOnLoginUseCase> amplitudeEventOnLoginUseCaseProvider;

  private final Provider<LoginManagerContractTemp> loginManagerTempProvider;

  /**
   * The dispatcher is passed through unchanged; which dispatcher the view model runs its work on
   * depends entirely on the binding the graph supplies for this provider.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Only assigns fields; a null provider is not rejected here and would fail later, when get()
   * dereferences it.
   */
  public LoginModule_ProvideViewModelFactory(LoginModule module,
      Provider<AuthUseCase> authUseCaseProvider,
      Provider<TechnicalSupportInfoUseCase> technicalSupportInfoUseCaseProvider,
      Provider<GetPatientVerificationStatusUseCase> getPatientVerificationStatusUseCaseProvider,
      Provider<GetPatientActivationStatusUseCase> getPatientActivationStatusUseCaseProvider,
      Provider<SetShouldShowVerificationDialogUseCase> setShouldShowVerificationDialogUseCaseProvider,
      Provider<LoginExceptionMapper> loginExceptionMapperProvider,
      Provider<SetupAnalyticsUseCase> setupAnalyticsUseCaseProvider,
      Provider<CheckAndUpdateCookiesUserPreferencesUseCase> checkAndUpdateCookiesUserPreferencesUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<AmplitudeEventOnLoginUseCase> amplitudeEventOnLoginUseCaseProvider,
      Provider<LoginManagerContractTemp> loginManagerTempProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    this.module = module;
    this.authUseCaseProvider = authUseCaseProvider;
    this.technicalSupportInfoUseCaseProvider = technicalSupportInfoUseCaseProvider;
    this.getPatientVerificationStatusUseCaseProvider = getPatientVerificationStatusUseCaseProvider;
    this.getPatientActivationStatusUseCaseProvider = getPatientActivationStatusUseCaseProvider;
    this.setShouldShowVerificationDialogUseCaseProvider = setShouldShowVerificationDialogUseCaseProvider;
    this.loginExceptionMapperProvider = loginExceptionMapperProvider;
    this.setupAnalyticsUseCaseProvider = setupAnalyticsUseCaseProvider;
    this.checkAndUpdateCookiesUserPreferencesUseCaseProvider = checkAndUpdateCookiesUserPreferencesUseCaseProvider;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    this.amplitudeEventOnLoginUseCaseProvider = amplitudeEventOnLoginUseCaseProvider;
    this.loginManagerTempProvider = loginManagerTempProvider;
    this.ioDispatcherProvider = ioDispatcherProvider;
  }

  @Override
  public LoginViewModel get() {
    // Resolves all twelve providers from left to right on every call, so each call can build a new
    // view model with fresh dependencies. The argument order must match provideViewModel's
    // parameter list; all twelve types differ, so a swap fails to compile instead of silently
    // mixing inputs.
    return provideViewModel(module, authUseCaseProvider.get(), technicalSupportInfoUseCaseProvider.get(), getPatientVerificationStatusUseCaseProvider.get(), getPatientActivationStatusUseCaseProvider.get(), setShouldShowVerificationDialogUseCaseProvider.get(), loginExceptionMapperProvider.get(), setupAnalyticsUseCaseProvider.get(), checkAndUpdateCookiesUserPreferencesUseCaseProvider.get(), logoutUseCaseProvider.get(), amplitudeEventOnLoginUseCaseProvider.get(), loginManagerTempProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * Mirrors the constructor so callers can build the factory without new; the provider order here
   * is the same one that get() later relies on.
   */
  public static LoginModule_ProvideViewModelFactory create(LoginModule module,
      Provider<AuthUseCase> authUseCaseProvider,
      Provider<TechnicalSupportInfoUseCase> technicalSupportInfoUseCaseProvider,
      Provider<GetPatientVerificationStatusUseCase> getPatientVerificationStatusUseCaseProvider,
      Provider<GetPatientActivationStatusUseCase> getPatientActivationStatusUseCaseProvider,
      Provider<SetShouldShowVerificationDialogUseCase> setShouldShowVerificationDialogUseCaseProvider,
      Provider<LoginExceptionMapper> loginExceptionMapperProvider,
      Provider<SetupAnalyticsUseCase> setupAnalyticsUseCaseProvider,
      Provider<CheckAndUpdateCookiesUserPreferencesUseCase> checkAndUpdateCookiesUserPreferencesUseCaseProvider,
      Provider<LogoutUseCase> logoutUseCaseProvider,
      Provider<AmplitudeEventOnLoginUseCase> amplitudeEventOnLoginUseCaseProvider,
      Provider<LoginManagerContractTemp> loginManagerTempProvider,
      Provider<CoroutineDispatcher> ioDispatcherProvider) {
    return new LoginModule_ProvideViewModelFactory(module, authUseCaseProvider, technicalSupportInfoUseCaseProvider, getPatientVerificationStatusUseCaseProvider, getPatientActivationStatusUseCaseProvider, setShouldShowVerificationDialogUseCaseProvider, loginExceptionMapperProvider, setupAnalyticsUseCaseProvider, checkAndUpdateCookiesUserPreferencesUseCaseProvider, logoutUseCaseProvider, amplitudeEventOnLoginUseCaseProvider, loginManagerTempProvider, ioDispatcherProvider);
  }

  /**
   * Lets a caller that already holds the twelve instances build the view model directly, without
   * going through providers.
   */
  public static LoginViewModel provideViewModel(LoginModule instance,
      AuthUseCase authUseCase, TechnicalSupportInfoUseCase technicalSupportInfoUseCase,
      GetPatientVerificationStatusUseCase getPatientVerificationStatusUseCase,
      GetPatientActivationStatusUseCase getPatientActivationStatusUseCase,
      SetShouldShowVerificationDialogUseCase setShouldShowVerificationDialogUseCase,
      LoginExceptionMapper loginExceptionMapper, SetupAnalyticsUseCase setupAnalyticsUseCase,
      CheckAndUpdateCookiesUserPreferencesUseCase checkAndUpdateCookiesUserPreferencesUseCase,
      LogoutUseCase logoutUseCase, AmplitudeEventOnLoginUseCase amplitudeEventOnLoginUseCase,
      LoginManagerContractTemp loginManagerTemp, CoroutineDispatcher ioDispatcher) {
    // A null from the module's provideViewModel becomes a NullPointerException here, so get()
    // either returns a real view model or throws.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModel(authUseCase, technicalSupportInfoUseCase, getPatientVerificationStatusUseCase, getPatientActivationStatusUseCase, setShouldShowVerificationDialogUseCase, loginExceptionMapper, setupAnalyticsUseCase, checkAndUpdateCookiesUserPreferencesUseCase, logoutUseCase, amplitudeEventOnLoginUseCase, loginManagerTemp, ioDispatcher));
  }
}
