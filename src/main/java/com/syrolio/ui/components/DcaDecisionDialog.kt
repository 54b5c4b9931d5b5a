/*
 * Shows a modal dialog that asks the user to choose between two options. It has a title, a
 * description and a row with a cancel button and a confirm button, all inside a rounded card. The
 * caller supplies every text and both callbacks, and the dialog keeps no state of its own. Tapping
 * outside the dialog does nothing. A dismiss request such as the back press goes to onCancel, the
 * same as the cancel button.
 */
package com.syrolio.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Card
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
import androidx.compose.material3.ExperimentalMaterial3Api

@Preview
@Composable
fun DcaAccountIncompleteDialogPreview() {
    DCATheme {

    }
}

/**
 * Both outcomes are reported only through the callbacks, and neither one hides the dialog. The
 * caller must stop composing it inside onCancel and onConfirm, or it stays on screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DcaDecisionDialog(
    title: String,
    description: String,
    cancelText: String,
    confirmText: String,
    onCancel: () -> Unit,
    onConfirm: () -> Unit
) {
    // Any dismiss request that is still allowed, mainly the back press, calls onCancel, so it
    // behaves like the cancel button.
    BasicAlertDialog(
        onDismissRequest = {
            onCancel()
        },
        properties = DialogProperties(
            dismissOnClickOutside = false,
        )
    ) {
        // fillMaxWidth takes the width the dialog window allows, and wrapContentHeight sizes the
        // card to fit its text and buttons.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(10.dp)
        ) {
            // spacedBy(20.dp) puts 20dp between the title, the description and the button row. The
            // description's own 20dp bottom padding adds to this, for 40dp above the buttons.
            Column(modifier = Modifier
                .padding(10.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // The title is bold at 18sp and is centred through its TextStyle.
                Text(
                    text = title,
                    style = TextStyle(
                        color = DCATheme.colors.black,
                        fontSize = 18.sp,
                        fontFamily = DCATheme.typography.appFont700,
                        textAlign = TextAlign.Center
                    )
                )

                // The description is centred through the textAlign parameter, not through its
                // style.
                Text(
                    text = description,
                    modifier = Modifier
                        .padding(bottom = 20.dp),
                    textAlign = TextAlign.Center,
                    style = TextStyle(
                        color = DCATheme.colors.black,
                        fontSize = 15.sp,
                        fontFamily = DCATheme.typography.appFont300
                    )
                )

                Row(modifier = Modifier
                    .fillMaxWidth()
                    .then(Modifier),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top)
                {
                    // weight(1f) on both buttons splits the row width equally, and each weighted
                    // slot also gets 16dp of horizontal padding.
                    DcaButtonView(
                        Modifier
                            .weight(1f)
                            .height(50.dp)
                            .padding(horizontal = 16.dp),
                        cancelText,
                        DCATheme.colors.negativeDialogButton,
                        DCATheme.colors.negativeDialogText
                    ) {
                        onCancel()
                    }
                    // The confirm button is built the same way but uses the primary button colours
                    // and calls onConfirm.
                    DcaButtonView(
                        Modifier
                            .weight(1f)
                            .height(50.dp)
                            .padding(horizontal = 16.dp),
                        confirmText,
                        DCATheme.colors.buttonPrimary,
                        DCATheme.colors.buttonPrimaryText
                    ) {
                        onConfirm()
                    }
                }
            }
        }
    }
}
