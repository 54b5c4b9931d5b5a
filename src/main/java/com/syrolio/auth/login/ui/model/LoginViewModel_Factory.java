/*
 * Builds LoginViewModel objects for dependency injection from twelve providers, one per
 * constructor argument of the view model. The constructor and create only store the providers.
 * Each call to get then asks every provider for a value and hands the twelve values to
 * newInstance, which calls the LoginViewModel constructor. Nothing is cached here, so every get
 * call builds a separate view model. Callers that already hold the dependencies can call
 * newInstance directly and skip the providers.
 */
package com.syrolio.auth.login.ui.model;

import com.syrolio.auth.login.ui.mappers.LoginExceptionMapper;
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
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * These annotations only carry the login scope and the dispatcher qualifier as name strings.
 * Nothing in this class reads them, and get does not apply any scoping itself.
 */
@ScopeMetadata("com.syrolio.auth.login.di.LoginScope")
@QualifierMetadata("com.syrolio.data.di.Dispatcher")
@DaggerGenerated
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * Each provider field is final and set once in the constructor. A provider is only queried
   * inside get, so whether two view models share a dependency depends on how that provider is
   * bound, not on this class.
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
   * The dispatcher is the last value passed to newInstance. Its position must stay in step with
   * the LoginViewModel constructor.
   */
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  /**
   * Only stores the references. No provider is called and no null check is made here, so a missing
   * provider only shows up as a failure when get runs.
   */
  public LoginViewModel_Factory(Provider<AuthUseCase> authUseCaseProvider,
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
    // Every field has its own distinct generic type. A provider stored in the wrong field would
    // therefore fail to compile rather than slip through silently.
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

  /**
   * Each call resolves all twelve dependencies afresh, left to right in argument order. If one
   * provider throws, the values already obtained are dropped and no view model is returned.
   */
  @Override
  public LoginViewModel get() {
    // This delegates to newInstance, so the construction logic lives in one place for both the
    // injected and the direct path.
    return newInstance(authUseCaseProvider.get(), technicalSupportInfoUseCaseProvider.get(), getPatientVerificationStatusUseCaseProvider.get(), getPatientActivationStatusUseCaseProvider.get(), setShouldShowVerificationDialogUseCaseProvider.get(), loginExceptionMapperProvider.get(), setupAnalyticsUseCaseProvider.get(), checkAndUpdateCookiesUserPreferencesUseCaseProvider.get(), logoutUseCaseProvider.get(), amplitudeEventOnLoginUseCaseProvider.get(), loginManagerTempProvider.get(), ioDispatcherProvider.get());
  }

  /**
   * This static factory is equivalent to calling the constructor. It gives callers one entry point
   * that takes the same twelve providers in the same order.
   */
  public static LoginViewModel_Factory create(Provider<AuthUseCase> authUseCaseProvider,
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
    // The provider order here mirrors the constructor parameters one for one. Reordering either
    // side needs the matching change on the other.
    return new LoginViewModel_Factory(authUseCaseProvider, technicalSupportInfoUseCaseProvider, getPatientVerificationStatusUseCaseProvider, getPatientActivationStatusUseCaseProvider, setShouldShowVerificationDialogUseCaseProvider, loginExceptionMapperProvider, setupAnalyticsUseCaseProvider, checkAndUpdateCookiesUserPreferencesUseCaseProvider, logoutUseCaseProvider, amplitudeEventOnLoginUseCaseProvider, loginManagerTempProvider, ioDispatcherProvider);
  }

  /**
   * Takes dependencies that are already resolved rather than providers. It suits callers, such as
   * tests, that build the view model without going through get.
   */
  public static LoginViewModel newInstance(AuthUseCase authUseCase,
      TechnicalSupportInfoUseCase technicalSupportInfoUseCase,
      GetPatientVerificationStatusUseCase getPatientVerificationStatusUseCase,
      GetPatientActivationStatusUseCase getPatientActivationStatusUseCase,
      SetShouldShowVerificationDialogUseCase setShouldShowVerificationDialogUseCase,
      LoginExceptionMapper loginExceptionMapper, SetupAnalyticsUseCase setupAnalyticsUseCase,
      CheckAndUpdateCookiesUserPreferencesUseCase checkAndUpdateCookiesUserPreferencesUseCase,
      LogoutUseCase logoutUseCase, AmplitudeEventOnLoginUseCase amplitudeEventOnLoginUseCase,
      LoginManagerContractTemp loginManagerTemp, CoroutineDispatcher ioDispatcher) {
    // The arguments are passed through unchanged and in declared order. Adding a dependency to
    // LoginViewModel means extending this call, get, create, the constructor and the fields
    // together.
    return new LoginViewModel(authUseCase, technicalSupportInfoUseCase, getPatientVerificationStatusUseCase, getPatientActivationStatusUseCase, setShouldShowVerificationDialogUseCase, loginExceptionMapper, setupAnalyticsUseCase, checkAndUpdateCookiesUserPreferencesUseCase, logoutUseCase, amplitudeEventOnLoginUseCase, loginManagerTemp, ioDispatcher);
  }
}
