/*
 * Renders a PIN entry screen with a heading chosen from pinState, input dots bound to the pin list
 * that shake with shakeState, a numeric keypad and an attempts counter. Every key press goes
 * through one handler. "Delete" removes the last digit, "Cancel" leaves the flow, and any other
 * key goes to addPin as a number. The caller owns the pin list and the callbacks, and pinExist is
 * queried on each recomposition.
 */
package com.syrolio.auth.lock.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.syrolio.auth.R
import com.syrolio.auth.lock.ui.model.LockState
import com.syrolio.design_system.DCATheme
import com.syrolio.ui.components.DcaConfirmationDialog
import com.syrolio.ui.util.ShakingState
import com.syrolio.ui.util.shakable

@Composable
fun PinCodeView(
    pinState: LockState,
    pin: SnapshotStateList<Int>,
    numberOfAttempts: Int,
    shakeState: ShakingState,
    isChangePin: Boolean = false,
    isDisableOrEnablePin: Boolean = false,
    finish: () -> Unit,
    showLock: () -> Unit,
    pinExist: () -> Boolean,
    addPin: (Int) -> Unit
) {

    // Starts true so the security notice appears the first time the choose step shows; once
    // confirmed it stays hidden until this composable leaves the composition.
    val securityDialogVisible = remember { mutableStateOf(true) }

    val choosePinCode =
        when (pinState) {
            is LockState.ShowPin.ChoosePinCode -> {
                // The notice is skipped while changing an existing PIN.
                if (securityDialogVisible.value && !isChangePin) {
                    DcaConfirmationDialog(
                        title = stringResource(id = R.string.security),
                        description = stringResource(id = R.string.choose_pin),
                        confirmationText = stringResource(id = R.string.ok),
                        onConfirm = { securityDialogVisible.value = false },
                    )
                }
                stringResource(R.string.choose_pin_code)
            }

            is LockState.ShowPin.ConfirmPinCode -> {

                stringResource(R.string.confirm_pin_code)
            }

            else -> stringResource(R.string.enter_pin_code)
        }

    Text(
        text = choosePinCode,
        modifier = Modifier.padding(bottom = 20.dp),
        color = DCATheme.colors.white,
        style = MaterialTheme.typography.titleMedium,
    )

    InputDotsView(
        modifier = Modifier
            .padding(bottom = 20.dp)
            .shakable(shakeState),
        pin
    )

    Box(
        modifier = Modifier
            .heightIn(
                min = 0.dp,
                max = 400.dp
            )
            .widthIn(
                min = 0.dp,
                max = 300.dp
            )
    ) {

        val isPinExist = pinExist()
        // Remembered without keys, so the lambda keeps the isChangePin, isDisableOrEnablePin,
        // finish, showLock and addPin values captured on first composition.
        val onPressed: (String) -> Unit = remember {
            { pressedValue ->
                if (pressedValue == "Delete") {
                    if (pin.isNotEmpty()) {
                        pin.removeLast()
                    }
                } else if (pressedValue == "Cancel") {
                    // Cancel ends the flow through finish in change and enable/disable modes;
                    // otherwise it returns to the lock via showLock.
                    if (isChangePin || isDisableOrEnablePin) {
                        finish()
                    } else {
                        showLock()
                    }
                } else {
                    // Any key other than the two labels must parse as an Int; a non-numeric label
                    // throws NumberFormatException.
                    addPin(pressedValue.toInt())
                }
            }
        }

        NumberBoardView(
            pin,
            isPinExist,

            onNumberClick = onPressed
        )
    }

    // The attempts text shows only when unlocking with an existing PIN, not in change or
    // enable/disable modes.
    if (pinExist() && !isChangePin && !isDisableOrEnablePin)
        Text(
            text = stringResource(R.string.number_of_attempts, numberOfAttempts),
            modifier = Modifier.padding(top = 20.dp),
            color = DCATheme.colors.white,
            style = MaterialTheme.typography.labelMedium,
        )
}
