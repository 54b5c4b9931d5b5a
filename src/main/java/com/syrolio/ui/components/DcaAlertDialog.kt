/*
 * Shows a modal card with a close icon in the top-right corner, a centered bold title and an
 * optional lighter description below it. Tapping outside the card does not dismiss it, so the
 * close icon and the platform's dismiss request (such as the back key) are the only exits. Both
 * call the caller's onDismissRequest. The caller controls visibility by composing or removing
 * DcaAlertDialog.
 */
package com.syrolio.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.syrolio.design_system.DCATheme
import com.syrolio.ui.R

@Preview(showBackground = true)
@Composable
fun AlertDialogPreview() {
    DCATheme() {

    }
}

/**
 * BasicAlertDialog is marked experimental in Material 3, so the opt-in is needed for it to compile
 * without warnings.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DcaAlertDialog(
    title: String,
    description: String? = null,
    onDismissRequest: () -> Unit
) {
    // Dismiss requests other than outside taps, such as the back key, still reach
    // onDismissRequest, because only dismissOnClickOutside is turned off.
    BasicAlertDialog(
        onDismissRequest = { onDismissRequest() },
        properties = DialogProperties(dismissOnClickOutside = false)
    ){
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            shape = RoundedCornerShape(10.dp)
        ) {
            // Only horizontal padding is set, so the space above the content comes from the close
            // button's vertical padding.
            Column (
                modifier = Modifier
                    .padding(horizontal = 10.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally)
            {
                // Arrangement.End in a full-width row pushes the single close button to the right
                // edge.
                Row (
                    modifier = Modifier
                        .fillMaxWidth()
                        .then(Modifier),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Turning off minimum touch-target enforcement stops the button from being
                    // enlarged, so its explicit padding alone sets the spacing around the icon.
                    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                        IconButton(
                            onClick = onDismissRequest,
                            modifier = Modifier
                                .padding(horizontal = 20.dp, vertical = 10.dp)) {
                            Icon(
                                painter = painterResource(id = R.drawable.icon_close_icon),
                                contentDescription = "Close Icon"
                            )
                        }
                    }
                }
                // The title is always shown, centered, in the theme's black and its 700-weight
                // font.
                Text(
                    title, modifier = Modifier.padding(vertical = 10.dp), style = TextStyle(
                    color = DCATheme.colors.black,
                    fontSize = 18.sp,
                    fontFamily = DCATheme.typography.appFont700,
                    textAlign = TextAlign.Center,
                ))
                // With a null description nothing is added, so the card ends right after the
                // title's 10dp bottom padding and not after an extra 20dp.
                description?.let {
                    Text(
                        it, modifier = Modifier
                            .padding(bottom = 20.dp), textAlign = TextAlign.Center, style = TextStyle(
                            color = DCATheme.colors.black,
                            fontSize = 15.sp,
                            fontFamily = DCATheme.typography.appFont300,
                        ))
                }
            }
        }
    }
}
