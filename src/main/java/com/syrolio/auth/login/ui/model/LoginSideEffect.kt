/*
 * Sealed set of one-off login screen effects: opening browser pages, asking for biometric auth,
 * navigating back and launching follow-up activities. Being sealed, it can be matched exhaustively
 * with a `when`.
 */
package com.syrolio.auth.login.ui.model

import com.syrolio.domain.model.DcaProfileCompletionStatus
import com.syrolio.ui.util.ViewSideEffect

sealed class LoginSideEffect : ViewSideEffect {
    data object OpenContactSupportInBrowser : LoginSideEffect()
    data object OpenForceUpgradeInBrowser : LoginSideEffect()
    data object OpenSignUpInBrowser : LoginSideEffect()
    data object OpenForgotPasswordInBrowser : LoginSideEffect()
    data object RequestBiometricAuth : LoginSideEffect()
    data object NavigateBack : LoginSideEffect()
    data object OpenPaymentActivity : LoginSideEffect()
    data object OpenVerificationActivity : LoginSideEffect()
    data object OpenTermsAndConditionsActivity : LoginSideEffect()
    /**
     * The only effect that carries data: the profile completion status and the verification flag.
     */
    data class OpenCompleteProfileFlowActivity(
        val dcaProfileCompletionStatus: DcaProfileCompletionStatus,
        val isVerified: Boolean
    ) : LoginSideEffect()
}
