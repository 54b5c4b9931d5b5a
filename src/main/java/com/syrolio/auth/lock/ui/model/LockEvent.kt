/*
 * View events the lock screen sends: a full PIN, which panel to show, the answer about biometric
 * enrolment, the lock step to run, and too many bad attempts.
 */
package com.syrolio.auth.lock.ui.model

import com.syrolio.auth.biometric.LockStep
import com.syrolio.ui.util.ViewEvent

sealed class LockEvent : ViewEvent {
    /** A full PIN was entered. */
    data class ValidatePinCode(val pinCode: String) : LockEvent()

    object ShowLock : LockEvent()

    object ShowPinCode : LockEvent()

    object EnrollToBiometrics : LockEvent()

    object UserDeclinedEnrollToBiometrics : LockEvent()

    data class OnLockStep(val lockStep: LockStep) : LockEvent()

    object TooManyBadAttempts : LockEvent()
}
