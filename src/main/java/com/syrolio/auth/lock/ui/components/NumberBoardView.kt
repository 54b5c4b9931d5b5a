/*
 * Draws a PIN keypad as a three-column grid of twelve slots and reports taps through one callback.
 * Digit slots pass their digit string, the blank slot draws nothing, and the last slot shows a
 * label from getButtonTextWith that is also what the callback receives. The pin list is only read
 * here to choose that label.
 */
package com.syrolio.auth.lock.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import com.syrolio.auth.R

@Composable
fun NumberBoardView(pin: SnapshotStateList<Int>, pinExist: Boolean, onNumberClick: (String) -> Unit) {
    // This order sets the layout: three columns give four rows, "" leaves the bottom-left cell
    // empty, and "Cancel" only marks the bottom-right action slot, since its shown text comes from
    // getButtonTextWith.
    val listOfNumbers = listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "Cancel")
    // The first callback is kept across recompositions
    val rememberedOnNumberClick = remember { onNumberClick }
    NumberBoardRow(
        numbers = listOfNumbers,
        pin = pin,
        pinExist = pinExist,
        onNumberClick = rememberedOnNumberClick
    )
}

@Composable
fun NumberBoardRow(
    numbers: List<String>,
    pin: SnapshotStateList<Int>,
    pinExist: Boolean,
    onNumberClick: (String) -> Unit
) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        items(numbers) { value ->
            if (value.toIntOrNull() != null) {
                Box(modifier = Modifier.size(75.dp), contentAlignment = Alignment.Center) {
                    NumberButtonView(number = value, onClick = { onNumberClick(it) })
                }
            } else if (value.isNotBlank()) {
                val buttonText = getButtonTextWith(pin, pinExist)
                // A null label leaves the action cell empty, which happens when no PIN exists and
                // no digit is entered.
                buttonText?.let {
                    Box(modifier = Modifier.size(75.dp), contentAlignment = Alignment.Center) {
                        TextButton(onClick = { onNumberClick(it) }, modifier =
                        Modifier.clearAndSetSemantics {
                            // The label is appended, so the description follows the cancel or
                            // delete state.
                            contentDescription = "PinScreenClickableText" + it
                            role = Role.Button
                        }) {
                            Text(
                                text = it,
                                color = Color.White,
                            )
                        }

                    }
                }
            }
        }
    }
}

@Composable
private fun getButtonTextWith(pin: List<Int>, pinExist: Boolean): String? {
    // For example, pinExist=true with pin=[] gives cancel, any non-empty pin gives delete whatever
    // pinExist is, and pinExist=false with pin=[] gives null.
    return if (pinExist && pin.isEmpty()) {
        stringResource(id = R.string.cancel)
    } else if (pinExist && pin.isNotEmpty()) {
        stringResource(id = R.string.delete)
    } else if (!pinExist && pin.isNotEmpty()) {
        stringResource(id = R.string.delete)
    } else {
        null
    }
}
