/*
 * Shows a modal confirmation card with a centred title, a description and one full-width button,
 * all styled from DCATheme colours and fonts. The dialog keeps no state of its own: the caller
 * decides whether it is shown by composing it or not, and the button's onConfirm is the only
 * action it offers. Because dismissal is blocked, the caller's onConfirm is normally what stops
 * composing it.
 */
package com.syrolio.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties

import com.syrolio.design_system.DCATheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DcaConfirmationDialog(title: String, description: String, confirmationText: String, onConfirm: () -> Unit) {
    // The empty onDismissRequest and both DialogProperties flags set to false mean back presses
    // and taps outside do nothing. The dialog stays on screen until the caller removes it from
    // composition.
    BasicAlertDialog(
        onDismissRequest = { /* Prevent dismiss */ },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    ) {
        Card(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            shape = RoundedCornerShape(10.dp),
        ) {
            // spacedBy(20.dp) puts 20dp between each pair of children. The description's extra
            // 20dp bottom padding adds to that, so the gap above the button is 40dp while the gap
            // below the title is 20dp.
            Column(
                modifier = Modifier.padding(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {

                Text(
                    text = title,
                    style = TextStyle(
                        color = DCATheme.colors.black,
                        fontSize = 18.sp,
                        fontFamily = DCATheme.typography.appFont700,
                        textAlign = TextAlign.Center
                    )
                )

                Text(
                    text = description,
                    modifier = Modifier.padding(bottom = 20.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = DCATheme.colors.black,
                        fontSize = 15.sp,
                        fontFamily = DCATheme.typography.appFont300
                    )
                )

                // onConfirm is passed straight through with no guard. Each tap calls it again
                // until the caller stops showing the dialog.
                DcaButtonView(
                    modifier = Modifier.fillMaxWidth().height(50.dp),
                    text = confirmationText,
                    buttonColor = DCATheme.colors.buttonPrimary,
                    textColor = DCATheme.colors.buttonPrimaryText,
                    onClick = onConfirm
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun DcaForceUpgradeDialogPreview() {
    DCATheme {
    }
}
