/*
 * A view model for a PIN lock screen that turns each event given to onEvent into a new LockState
 * or a one-shot LockSideEffect. It keeps the stored PIN, read from the key store when the view
 * model is built, plus a first entry waiting to be confirmed, the current LockStep and an attempts
 * countdown shown as a StateFlow. validate sends each submitted PIN down one of three paths: the
 * change-PIN steps, choosing a first PIN when none is stored, or checking against the stored PIN.
 * A new PIN is saved only after two equal entries.
 */
package com.syrolio.auth.lock.ui.model

import com.syrolio.auth.biometric.LockStep
import com.syrolio.auth.lock.di.LockScope
import com.syrolio.domain.use_case.GetIfUserDeclinedToEnrollToBiometricsUseCase
import com.syrolio.domain.use_case.GetValueFromKeyStoreUseCase
import com.syrolio.domain.use_case.SaveInKeyStoreUseCase
import com.syrolio.domain.use_case.SaveUserDeclinedToEnrollToBiometricsUseCase
import com.syrolio.ui.util.ContractViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

@LockScope
class LockViewModel @Inject constructor(
    private val saveInKeyStoreUseCase: SaveInKeyStoreUseCase,
    private val getValueFromKeyStoreUseCase: GetValueFromKeyStoreUseCase,
    private val getIfUserDeclinedToEnrollToBiometricsUseCase: GetIfUserDeclinedToEnrollToBiometricsUseCase,
    private val saveUserDeclinedToEnrollToBiometricsUseCase: SaveUserDeclinedToEnrollToBiometricsUseCase
) : ContractViewModel<LockState, LockEvent, LockSideEffect>(LockState.Idle) {

    /**
     * Starts at 3 and only handleInvalidPinCode lowers it; nothing here resets it.
     */
    private val _numberOfAttemptsState: MutableStateFlow<Int> = MutableStateFlow(3)
    val numberOfAttemptsState: StateFlow<Int> = _numberOfAttemptsState

    /**
     * Blank means no first entry has been made yet; executeValidatedChosenPinCode empties it again
     * after a save.
     */
    private var chosenPinCode: String = ""
    private var lockStep: LockStep = LockStep.LOCK_SCREEN
    /**
     * Read only once, when the view model is built; after that only executeValidatedChosenPinCode
     * changes it.
     */
    private var existingPinCode: String? = getValueFromKeyStoreUseCase("PIN_CODE")

    fun checkIfPinExist() = !existingPinCode.isNullOrBlank()
    fun isChangePin() =
        lockStep == LockStep.CHANGE_PIN_STEP1 ||
                lockStep == LockStep.CHANGE_PIN_STEP2 ||
                lockStep == LockStep.CHANGE_PIN_STEP3

    fun isEnableOrDisablePin() =
        lockStep == LockStep.ENABLE_PIN || lockStep == LockStep.DISABLE_PIN

    override fun onEvent(event: LockEvent) {
        when (event) {
            is LockEvent.ValidatePinCode -> validate(event.pinCode)
            is LockEvent.ShowLock -> handleShowLockEvent()
            is LockEvent.ShowPinCode -> handleShowPinCodeEvent()
            is LockEvent.EnrollToBiometrics -> handleEnrollToBiometricsEvent()
            is LockEvent.UserDeclinedEnrollToBiometrics -> handleUserDeclinedEnrollToBiometrics()
            is LockEvent.OnLockStep -> handleOnLockStep(event.lockStep)
            is LockEvent.TooManyBadAttempts -> setSideEffect { LockSideEffect.TooManyBadAttempts }
        }
    }

    private fun handleShowLockEvent() {
        // In enable/disable mode a lock request closes the screen instead of locking it.
        when (isEnableOrDisablePin()) {
            true -> setSideEffect { LockSideEffect.CloseActivity }
            else -> setState { LockState.Locked }
        }
    }

    private fun handleOnLockStep(lockStep: LockStep) {
        // The step is stored before branching so that later validate calls are routed by it; every
        // step except CHANGE_PIN_STEP1 starts biometrics.
        this.lockStep = lockStep
        when (lockStep) {
            LockStep.CHANGE_PIN_STEP1 -> setState { LockState.ShowPin.PinExist }
            else -> setSideEffect { LockSideEffect.ExecuteBiometrics }
        }
    }

    private fun handleShowPinCodeEvent() {
        when (existingPinCode.isNullOrBlank()) {
            true -> setState { LockState.ShowPin.ChoosePinCode }
            else -> setState { LockState.ShowPin.PinExist }
        }
    }

    private fun handleUserDeclinedEnrollToBiometrics() {
        saveUserDeclinedToEnrollToBiometricsUseCase()
        onEvent(LockEvent.ShowPinCode)
    }

    private fun handleEnrollToBiometricsEvent() {
        // If the user declined enrolment earlier, the dialog is skipped and the PIN screen is
        // shown directly.
        if (!getIfUserDeclinedToEnrollToBiometricsUseCase()) {
            setSideEffect { LockSideEffect.ShowEnrollToBiometricsDialog }
        } else {
            handleShowPinCodeEvent()
        }
    }

    private fun handleChangePinStep1(pinCode: String) {
        // A wrong current PIN costs an attempt, just as a failed unlock does.
        if (pinCode == existingPinCode) {
            lockStep = LockStep.CHANGE_PIN_STEP2
            setSideEffect { LockSideEffect.ClearPinCode }
            setState { LockState.ShowPin.ChoosePinCode }
        } else handleInvalidPinCode()
    }

    private fun handleChangePinStep2(pinCode: String) {
        // The first new entry is not checked; it is kept so the next step can compare against it.
        lockStep = LockStep.CHANGE_PIN_STEP3
        chosenPinCode = pinCode
        setState { LockState.ShowPin.ConfirmPinCode }
        setSideEffect { LockSideEffect.ClearPinCode }
    }

    private fun handleChangePinStep3(pinCode: String) {
        // On a mismatch the step stays at CHANGE_PIN_STEP3 and the first entry is kept, so only
        // the confirmation has to be typed again, and no attempt is lost.
        if (chosenPinCode == pinCode) {
            executeValidatedChosenPinCode(pinCode)
        } else setSideEffect { LockSideEffect.InvalidPinCode }
    }

    private fun executeValidatedChosenPinCode(pinCode: String) {
        saveInKeyStoreUseCase("PIN_CODE", pinCode)
        existingPinCode = pinCode
        chosenPinCode = ""
        // Going back to LOCK_SCREEN makes isChangePin false, so the next PIN is checked against
        // the newly saved one.
        lockStep = LockStep.LOCK_SCREEN
        setSideEffect { LockSideEffect.SuccessfulAuthentication }
    }

    private fun executeChoosePin(pinCode: String) {
        when {
            // The first-time flow reuses change step 2, which sets lockStep to CHANGE_PIN_STEP3,
            // so the confirming entry goes through handleChangePinStep3 rather than this branch.
            chosenPinCode.isBlank() -> handleChangePinStep2(pinCode)
            chosenPinCode == pinCode -> executeValidatedChosenPinCode(pinCode)
            else -> setSideEffect { LockSideEffect.InvalidPinCode }
        }
    }

    private fun executeExistingPin(pinCode: String) {
        when {
            existingPinCode == pinCode -> setSideEffect { LockSideEffect.SuccessfulAuthentication }
            existingPinCode != pinCode -> handleInvalidPinCode()
        }
    }

    private fun handleInvalidPinCode() {
        // Every failed check of the existing PIN counts as an attempt
        _numberOfAttemptsState.update { state -> state.minus(1) }
        // Example: starting from 3, the third wrong PIN brings the count to 0, which emits
        // TooManyBadAttempts and then InvalidPinCode.
        if(_numberOfAttemptsState.value <= 0) {
            onEvent(LockEvent.TooManyBadAttempts)
        }
        setSideEffect { LockSideEffect.InvalidPinCode }
    }

    private fun executeChangePin(pinCode: String) {
        // Every step other than 1 or 2 is treated as the confirmation step.
        when (lockStep) {
            LockStep.CHANGE_PIN_STEP1 -> handleChangePinStep1(pinCode)
            LockStep.CHANGE_PIN_STEP2 -> handleChangePinStep2(pinCode)
            else -> handleChangePinStep3(pinCode)
        }
    }

    private fun validate(pinCode: String) {
        // The change-PIN check comes first, so during a change the normal comparison with the
        // stored PIN is skipped.
        when (isChangePin()) {
            true -> executeChangePin(pinCode)
            else -> when (existingPinCode.isNullOrBlank()) {
                true -> executeChoosePin(pinCode)
                false -> executeExistingPin(pinCode)
            }
        }
    }
}
