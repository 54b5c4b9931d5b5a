/*
 * One-off actions for the lock screen, such as clearing or rejecting the PIN, starting biometrics,
 * asking about enrolment or closing the activity.
 */
package com.syrolio.auth.lock.ui.model

import com.syrolio.ui.util.ViewSideEffect

sealed class LockSideEffect : ViewSideEffect {
    object ClearPinCode : LockSideEffect()

    object InvalidPinCode : LockSideEffect()

    object SuccessfulAuthentication : LockSideEffect()

    object ShowEnrollToBiometricsDialog : LockSideEffect()

    object ExecuteBiometrics : LockSideEffect()

    object CloseActivity : LockSideEffect()

    object TooManyBadAttempts : LockSideEffect()
}
