/*
 * Shows the lock screen and connects a LockViewModel to callbacks supplied by the host. Digits
 * typed into PinCodeView go into one remembered snapshot list. A collector watches that list and
 * sends the joined digits to the view model once four are present. The view model replies with
 * side effects, which clear or shake the entry, open the biometrics enroll dialog, or call the
 * host's finish, biometric and too-many-attempts callbacks. uiState chooses the body: LockedView
 * for Idle and Locked, and PinCodeView for any other state.
 */
package com.syrolio.auth.lock.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syrolio.auth.R
import com.syrolio.auth.lock.ui.components.LockedView
import com.syrolio.auth.lock.ui.components.PinCodeView
import com.syrolio.auth.lock.ui.model.LockEvent
import com.syrolio.auth.lock.ui.model.LockSideEffect
import com.syrolio.auth.lock.ui.model.LockState
import com.syrolio.auth.lock.ui.model.LockViewModel
import com.syrolio.auth.utils.CollectAsEffect
import com.syrolio.design_system.DCATheme
import com.syrolio.ui.components.DcaDecisionDialog
import com.syrolio.ui.util.ShakingState
import com.syrolio.ui.util.rememberShakingState
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * finish runs only on SuccessfulAuthentication. finishWithoutResult runs on CloseActivity and from
 * PinCodeView. The suspend callbacks are started in coroutines.
 */
@Suppress("LongParameterList", "LongMethod")
@Composable
fun LockScreen(
  viewModel: LockViewModel,
  finish: () -> Unit,
  finishWithoutResult: () -> Unit,
  enrollToBiometrics: () -> Unit,
  tooManyBadAttempts: () -> Unit,
  onUnlock: suspend () -> Unit,
  showBiometricPrompt: suspend () -> Unit,
) {
  val state by viewModel.uiState.collectAsState()
  // The attempt count is passed only to PinCodeView.
  val numberOfAttempts by viewModel.numberOfAttemptsState.collectAsState()
  // The InvalidPinCode handler and PinCodeView share this one shake state, so a shake started by
  // the handler animates inside the view.
  val shakeState =
    rememberShakingState(
      strength = ShakingState.Strength.Weak,
      direction = ShakingState.Direction.LEFT_THEN_RIGHT,
    )

  // ShowEnrollToBiometricsDialog sets this to true, and either dialog button sets it back to
  // false.
  var enrollDialogVisible by remember { mutableStateOf(false) }

  val coroutineScope = rememberCoroutineScope()
  // remember keeps a single list instance across recompositions, so every writer (digit taps and
  // side effects) changes the same list that snapshotFlow observes.
  val pin = remember { mutableStateListOf<Int>() }

  // The Unit key runs this once each time the screen enters composition, not on every
  // recomposition.
  LaunchedEffect(Unit) { onUnlock() }

  LaunchedEffect(Unit) {
    // A complete four-digit PIN is sent for validation; partial entries are not checked (each
    // failed check costs an attempt). distinctUntilChanged stops repeats of the same list from
    // firing again.
    snapshotFlow { pin.toList() }
      .distinctUntilChanged()
      .filter { it.size == 4 }
      .onEach {}
      .collect {
        // For example, digits [1, 2, 3, 4] fold to the string "1234".
        viewModel.onEvent(LockEvent.ValidatePinCode(pin.fold("") { acc, s -> acc + s.toString() }))
      }
  }

  // Each side effect is handled as it is emitted.
  viewModel.sideEffect.CollectAsEffect {
    when (it) {
      is LockSideEffect.ClearPinCode -> pin.clear()
      is LockSideEffect.InvalidPinCode -> {
        // The shake runs in its own coroutine, so the clear below happens at once without waiting
        // for the animation.
        coroutineScope.launch { shakeState.animateShake() }
        // Clearing brings the list back to [], so typing the same four digits again yields a new
        // value that passes distinctUntilChanged.
        pin.clear()
      }
      is LockSideEffect.SuccessfulAuthentication -> finish()
      is LockSideEffect.ShowEnrollToBiometricsDialog -> enrollDialogVisible = true
      is LockSideEffect.ExecuteBiometrics -> {
        // The suspend prompt is launched so this handler is not blocked while it is shown.
        coroutineScope.launch { showBiometricPrompt() }
      }
      is LockSideEffect.CloseActivity -> finishWithoutResult()
      is LockSideEffect.TooManyBadAttempts -> tooManyBadAttempts()
    }
  }

  // In change-PIN mode the dialog stays hidden even if the flag is true.
  if (enrollDialogVisible && !viewModel.isChangePin()) {
    val title = stringResource(id = R.string.biometrics)
    val message = stringResource(id = R.string.not_enrolled_biometrics)
    val negativeLabel = stringResource(id = R.string.biometric_button)
    val positiveLabel = stringResource(id = R.string.yes)

    DcaDecisionDialog(
      title = title,
      description = message,
      confirmText = positiveLabel,
      cancelText = negativeLabel,
      onCancel =
        remember {
          {
            enrollDialogVisible = false
            // Only declining is reported to the view model. Confirming calls the host's
            // enrollToBiometrics and sends no event.
            viewModel.onEvent(LockEvent.UserDeclinedEnrollToBiometrics)
          }
        },
      onConfirm =
        remember {
          {
            enrollDialogVisible = false
            enrollToBiometrics()
          }
        },
    )
  }

  // Each new state fades the old content out while the new content fades in.
  AnimatedContent(
    targetState = state,
    transitionSpec = { fadeIn() togetherWith fadeOut() },
    label = "",
  ) {
    Column(
      modifier =
        Modifier.fillMaxSize()
          .background(DCATheme.colors.dcaPrimary)
          .systemBarsPadding()
          .navigationBarsPadding()
          .padding(PaddingValues(horizontal = 0.dp, vertical = 0.dp))
          .then(Modifier.padding(20.dp)),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // Idle and Locked both retry onUnlock from the button. Idle only differs by passing
      // shouldShowUnlock = false.
      when (it) {
        is LockState.Idle ->
          LockedView(
            shouldShowUnlock = false,
            onUnlock = remember { { coroutineScope.launch { onUnlock() } } },
          )
        is LockState.Locked ->
          LockedView(
            onUnlock = remember { { coroutineScope.launch { onUnlock() } } },
          )
        else -> {
          // Without a key, these values are read only once each time this branch enters
          // composition.
          val changePin = remember { viewModel.isChangePin() }
          val enableOrDisablePin = remember { viewModel.isEnableOrDisablePin() }
          val pinDigitAction: (Int) -> Unit =
            remember { { digit -> pin.addElementIfSizeLessThanLimit(digit) } }
          PinCodeView(
            pinState = it,
            pin = pin,
            numberOfAttempts = numberOfAttempts,
            shakeState = shakeState,
            isChangePin = changePin,
            isDisableOrEnablePin = enableOrDisablePin,
            finish = finishWithoutResult,
            showLock = { viewModel.onEvent(LockEvent.ShowLock) },
            pinExist = { viewModel.checkIfPinExist() },
            addPin = pinDigitAction,
          )
        }
      }
    }
  }
}

/**
 * Limits the entry to four digits. With size 4, a further tap such as 7 is dropped, so the list
 * never grows past the length that the collector's filter waits for.
 */
private fun SnapshotStateList<Int>.addElementIfSizeLessThanLimit(pin: Int) {
  if (size < 4) {
    add(pin)
  }
}
