/*
 * Drives the login screen: the UI sends LoginEvent values to onEvent, which either starts
 * authentication, updates the LoginState held by ContractViewModel, or emits a one-shot
 * LoginSideEffect for navigation. For each token the auth flow emits, the code reads the patient
 * verification and activation status, stores the verification-dialog flag, sets up analytics and
 * refreshes cookie preferences. It then feeds a follow-up event back into onEvent to pick the next
 * screen. Failures record an unsuccessful login event and map the throwable into an error content
 * state.
 */
package com.syrolio.auth.login.ui.model

import androidx.lifecycle.viewModelScope
import com.syrolio.auth.login.di.LoginScope
import com.syrolio.auth.login.ui.mappers.LoginExceptionMapper
import com.syrolio.auth.utils.catchAndMapError
import com.syrolio.auth.utils.catchErrorOnly
import com.syrolio.cookies.domain.usecase.CheckAndUpdateCookiesUserPreferencesUseCase
import com.syrolio.data.di.DcaDispatchers
import com.syrolio.data.di.Dispatcher
import com.syrolio.domain.model.DcaProfileCompletionStatus
import com.syrolio.domain.model.PatientActivationStatus
import com.syrolio.domain.model.PatientValidationState
import com.syrolio.domain.model.PatientVerificationStatus
import com.syrolio.domain.model.TechnicalSupportInfo
import com.syrolio.domain.model.Token
import com.syrolio.domain.model.User
import com.syrolio.domain.use_case.AmplitudeEventOnLoginUseCase
import com.syrolio.domain.use_case.AuthUseCase
import com.syrolio.domain.use_case.GetPatientActivationStatusUseCase
import com.syrolio.domain.use_case.GetPatientVerificationStatusUseCase
import com.syrolio.domain.use_case.LogoutUseCase
import com.syrolio.domain.use_case.SetShouldShowVerificationDialogUseCase
import com.syrolio.domain.use_case.SetupAnalyticsUseCase
import com.syrolio.domain.use_case.TechnicalSupportInfoUseCase
import com.syrolio.managers.LoginManagerContractTemp
import com.syrolio.ui.util.ContractViewModel
import javax.inject.Inject
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.jetbrains.annotations.VisibleForTesting
import timber.log.Timber

@LoginScope
class LoginViewModel @Inject constructor(
    private val authUseCase: AuthUseCase,
    private val technicalSupportInfoUseCase: TechnicalSupportInfoUseCase,
    private val getPatientVerificationStatusUseCase: GetPatientVerificationStatusUseCase,
    private val getPatientActivationStatusUseCase: GetPatientActivationStatusUseCase,
    private val setShouldShowVerificationDialogUseCase: SetShouldShowVerificationDialogUseCase,
    private val loginExceptionMapper: LoginExceptionMapper,
    private val setupAnalyticsUseCase: SetupAnalyticsUseCase,
    private val checkAndUpdateCookiesUserPreferencesUseCase: CheckAndUpdateCookiesUserPreferencesUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val amplitudeEventOnLoginUseCase: AmplitudeEventOnLoginUseCase,
    private val loginManagerTemp: LoginManagerContractTemp,
    @Dispatcher(dcaDispatcher = DcaDispatchers.IO) private val ioDispatcher: CoroutineDispatcher
) : ContractViewModel<LoginState, LoginEvent, LoginSideEffect>(getInitialLoginState()) {

    /**
     * Fixed values, read through the getters below.
     */
    private val _forgotPasswordUrl = "https://member.telehealth.example/Account/ForgotYourPassword"
    private val _contactUsUrl = "https://telehealth.example/contact-us/"
    private val _signUpUrl = "https://member.telehealth.example/Account/Login"
    private val _forceUpgradeUrl = "https://play.google.com/store/apps/details?id=com.example.telehealth"

    val forgotPasswordUrl: String
    get() = _forgotPasswordUrl
    val contactUsUrl: String
        get() = _contactUsUrl
    val signUpUrl: String
        get() = _signUpUrl
    val forceUpgradeUrl: String
        get() = _forceUpgradeUrl

    /**
     * Runs on construction, so support-info collection starts before any UI event and lasts as
     * long as viewModelScope.
     */
    init {
        executeGetTechnicalSupportInfo()
    }

    /**
     * Launched as its own coroutine, so a failure here reaches the logging handler instead of the
     * try block in executeAfterLogin, which has already moved on to navigation.
     */
    private fun checkAndUpdateCookiesPreferences() {
        val coroutineExceptionHandler = object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Timber.e(exception, "${this@LoginViewModel::class.java.simpleName}: CoroutineExceptionHandler")
            }
        }

        viewModelScope.launch(ioDispatcher + coroutineExceptionHandler) {
            checkAndUpdateCookiesUserPreferencesUseCase.invoke(loginManagerTemp.getLoggedInUserId())
        }
    }

    /**
     * Starts a new coroutine for each token, so the auth flow's collector does not wait for these
     * steps. Any throwable from the lookups or setup calls becomes an error content state instead
     * of navigation.
     */
    private fun executeAfterLogin(token: Token) {
        viewModelScope.launch {
            try {
                // first() keeps only the first emission; a flow that completes empty makes first()
                // throw, and the catch below maps that like any other failure.
                val patientVerificationStatus = async { getPatientVerificationStatusUseCase.invoke() }.await().first()
                val patientActivationStatus = async { getPatientActivationStatusUseCase.invoke() }.await().first()
                setShouldShowVerificationDialogUseCase.invoke(patientVerificationStatus.patientNeedsVerification)
                setupAnalyticsUseCase.invoke(token.referenceNumber, token.planBenefitIds)
                checkAndUpdateCookiesPreferences()
                // Runs last, so navigation happens only after every setup call above returned
                // without throwing.
                handleAfterLoginIsSuccessfulWith(token, patientVerificationStatus)
            } catch (t: Throwable) {
                amplitudeEventOnLoginUseCase.invoke(isSuccess = false)
                updateContentStateWith(loginExceptionMapper.map(t))
            }
        }
    }

    private fun getIsActivationStatusValidated(patientActivationStatus: PatientActivationStatus) =
        patientActivationStatus.validationState == PatientValidationState.Validated
    /**
     * Branches are checked in order and the first match wins. Example: terms false with status 3
     * opens terms; terms accepted (only false matches, so null passes) with status null opens
     * profile completion with DcaProfileCompletionStatus(0); status 7 with verification needed
     * opens verification; otherwise biometric auth is requested.
     */
    private fun handleAfterLoginIsSuccessfulWith(token: Token, patientVerificationStatus: PatientVerificationStatus) {
        when {
            token.acceptedAnyTermsAndConditions == false -> onEvent(LoginEvent.OpenTermsAndConditionsActivity)
            // Any completion status other than 7 (including none) sends the user to complete the profile
            token.profileCompletionStatus != 7 ->
                onEvent(
                    LoginEvent.OpenCompleteProfileFlowActivity(
                        dcaProfileCompletionStatus = DcaProfileCompletionStatus(token.profileCompletionStatus ?: 0),
                        isVerified = patientVerificationStatus.patientNeedsVerification
                    )
                )
            patientVerificationStatus.patientNeedsVerification -> onEvent(LoginEvent.OpenVerificationActivity)
            else -> onEvent(LoginEvent.RequestBiometricAuth)
        }
    }

    /**
     * Returns without touching state when technical issues are disabled, so any info already shown
     * stays. The delay suspends inside onEach, so later emissions wait for it.
     */
    private suspend fun setIfNeeded(technicalSupportInfo: TechnicalSupportInfo) {
        if (!technicalSupportInfo.technicalIssuesEnabled) return
        // Waits briefly before showing the technical support info
        delay(700)
        updateTechnicalSupportInfoStateWith(TechnicalSupportInfoState.Show(technicalSupportInfo))
    }

    /**
     * Emits the side effect, then clears any Loading or error content by resetting to Idle.
     */
    private fun sideEffectWithResetState(sideEffect: LoginSideEffect) {
        setSideEffect { sideEffect }
        updateContentStateWith(LoginContentState.Idle)
    }

    /**
     * Copies the current state and replaces only contentState, leaving technicalSupportInfoState
     * as it was.
     */
    private fun updateContentStateWith(state: LoginContentState) {
        setState { uiState.value.copy(contentState = state) }
    }

    private fun updateTechnicalSupportInfoStateWith(state: TechnicalSupportInfoState) {
        setState { uiState.value.copy(technicalSupportInfoState = state) }
    }

    /**
     * Sets Loading first, then collects the auth flow in viewModelScope. Errors from the auth flow
     * reach the catchAndMapError lambda; errors in the after-login steps are handled inside
     * executeAfterLogin.
     */
    @VisibleForTesting
    fun executeAuthentication(user: User) {
        updateContentStateWith(LoginContentState.Loading)
        authUseCase.invoke(user).onEach {
            executeAfterLogin(it)
        }.catchAndMapError {
            amplitudeEventOnLoginUseCase.invoke(isSuccess = false)
            updateContentStateWith(loginExceptionMapper.map(it))
        }.launchIn(viewModelScope)
    }

    @VisibleForTesting
    fun executeGetTechnicalSupportInfo() {
        technicalSupportInfoUseCase.invoke().onEach { technicalSupportInfo ->
            setIfNeeded(technicalSupportInfo)
        }.catchErrorOnly().launchIn(viewModelScope)
    }

    /**
     * Entry point for both UI events and the routing done by handleAfterLoginIsSuccessfulWith.
     * Contact support, profile flow, sign-up and force upgrade also reset content to Idle; the
     * other navigation events emit only a side effect.
     */
    override fun onEvent(event: LoginEvent) {
        when (event) {
            is LoginEvent.Authenticate -> executeAuthentication(User(email = event.email, password = event.password))
            LoginEvent.OpenForgotPasswordInBrowser -> {
                setSideEffect { LoginSideEffect.OpenForgotPasswordInBrowser }
            }
            LoginEvent.RequestBiometricAuth -> {
                // The biometric request is the last step of a successful login, so this is where
                // the success event is recorded.
                amplitudeEventOnLoginUseCase.invoke(isSuccess = true)
                setSideEffect { LoginSideEffect.RequestBiometricAuth }
            }
            LoginEvent.NavigateBack -> {
                setSideEffect { LoginSideEffect.NavigateBack }
            }
            LoginEvent.ResetState -> {
                updateContentStateWith(LoginContentState.Idle)
            }
            LoginEvent.OpenPaymentActivity -> {
                setSideEffect { LoginSideEffect.OpenPaymentActivity }
            }
            LoginEvent.OpenTermsAndConditionsActivity -> {
                setSideEffect { LoginSideEffect.OpenTermsAndConditionsActivity }
            }
            LoginEvent.OpenVerificationActivity -> {
                setSideEffect { LoginSideEffect.OpenVerificationActivity }
            }
            LoginEvent.OpenContactSupportInBrowser -> {
                sideEffectWithResetState(LoginSideEffect.OpenContactSupportInBrowser)
            }
            is LoginEvent.OpenCompleteProfileFlowActivity -> {
                sideEffectWithResetState(
                    LoginSideEffect.OpenCompleteProfileFlowActivity(
                        dcaProfileCompletionStatus = event.dcaProfileCompletionStatus,
                        isVerified = event.isVerified
                    )
                )
            }
            LoginEvent.OpenSignUpInBrowser -> {
                sideEffectWithResetState(LoginSideEffect.OpenSignUpInBrowser)
            }
            LoginEvent.OpenForceUpgradeInBrowser -> {
                sideEffectWithResetState(LoginSideEffect.OpenForceUpgradeInBrowser)
            }
            // Content is not reset afterwards, so the error state remains until a ResetState
            // event.
            LoginEvent.TooManyBadAttempts -> {
                logoutUseCase.invoke()
                updateContentStateWith(LoginContentState.Error.TooManyBadAttempts)
            }
        }
    }
}
