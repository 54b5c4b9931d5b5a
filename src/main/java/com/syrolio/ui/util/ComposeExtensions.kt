/*
 * Modifier helpers for conditional chaining, clearing focus on tap, and clicking without ripple
 * feedback.
 */
package com.syrolio.ui.util

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager

/**
 * Each branch is built on a fresh Modifier and appended, so the receiver's chain is kept; e.g.
 * conditional(false, { padding(8.dp) }) returns the chain unchanged.
 */
fun Modifier.conditional(
  condition: Boolean,
  ifTrue: Modifier.() -> Modifier,
  ifFalse: Modifier.() -> Modifier = { this },
): Modifier =
  if (condition) then(ifTrue(Modifier)) else then(ifFalse(Modifier))

@Composable
fun Modifier.hideKeyboard(
  focusManager: FocusManager = LocalFocusManager.current,
): Modifier =
  pointerInput(Unit) {
    // Any tap on this element clears focus from whatever currently holds it.
    detectTapGestures(onTap = { focusManager.clearFocus() })
  }

fun Modifier.noRippleClickable(onClick: () -> Unit) =
  composed {
    // Remembered so clicks keep one interaction source, and indication null leaves them without a
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Rebuilt only when onClick changes, giving clickable a stable lambda across recompositions.
    val onClickAction = remember(onClick) { { onClick() } }
    then(
      Modifier.clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClickAction
      )
    )
  }
