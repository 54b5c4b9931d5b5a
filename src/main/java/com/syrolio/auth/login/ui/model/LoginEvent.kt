/*
 * Lists every event the login screen can emit as a ViewEvent, some carrying credentials or profile
 * state and the rest singletons with no data.
 */
package com.syrolio.auth.login.ui.model

import com.syrolio.domain.model.DcaProfileCompletionStatus
import com.syrolio.ui.util.ViewEvent

/**
 * Because the class is sealed, a when over LoginEvent can be exhaustive without an else branch.
 */
sealed class LoginEvent : ViewEvent {

    /**
     * As a data class, its generated toString includes both the email and the password.
     */
    data class Authenticate(val email: String, val password: String) : LoginEvent()

    data object RequestBiometricAuth : LoginEvent()
    data object NavigateBack : LoginEvent()

    data class OpenCompleteProfileFlowActivity(
        val dcaProfileCompletionStatus: DcaProfileCompletionStatus,
        val isVerified: Boolean
    ) : LoginEvent()

    data object OpenPaymentActivity : LoginEvent()
    data object OpenVerificationActivity : LoginEvent()

    data object ResetState : LoginEvent()
    data object TooManyBadAttempts : LoginEvent()

    data object OpenTermsAndConditionsActivity : LoginEvent()
    data object OpenForgotPasswordInBrowser : LoginEvent()
    data object OpenSignUpInBrowser : LoginEvent()
    data object OpenForceUpgradeInBrowser : LoginEvent()
    data object OpenContactSupportInBrowser : LoginEvent()
}
