/*
 * Shows a modal card with a close button, a centered bold title and a description, whose target
 * words and click callbacks go to DcaAnnotatedClickableText. The close button and the dialog's own
 * dismiss requests both call onDismissRequest. The dialog stays up while the caller keeps
 * composing it, so that callback has to remove it.
 */
package com.syrolio.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.syrolio.design_system.DCATheme

/**
 * Each targetWords entry pairs an Int with a click action, and both go unchanged to
 * DcaAnnotatedClickableText, which decides how the Int is read.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DcaDialogWithLinks(
    title: String,
    description: String,
    targetWords: List<Pair<Int, () -> Unit>>,
    onDismissRequest: () -> Unit
) {
    // Taps outside are ignored, so only the close button or a back press, left at its default,
    // reach onDismissRequest.
    BasicAlertDialog(onDismissRequest = { onDismissRequest.invoke() },
        properties = DialogProperties(dismissOnClickOutside = false)) {
        Card(modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
            shape = RoundedCornerShape(10.dp)) {
            Column(modifier = Modifier.padding(horizontal = 10.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                Row (modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                    // With minimum touch-target enforcement off, the IconButton loses its extra
                    // padding and sits tight in the top-end corner, with a smaller touch area.
                    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                        IconButton(onClick = onDismissRequest) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = "")
                        }
                    }
                }
                Text(modifier = Modifier.padding(top = 10.dp),
                    text =title,
                    style = TextStyle(color = DCATheme.colors.black, fontSize = 18.sp, fontFamily = DCATheme.typography.appFont700, textAlign = TextAlign.Center))
                // Color.Red is passed as the fourth argument, and DcaAnnotatedClickableText
                // decides what it colors.
                DcaAnnotatedClickableText(modifier = Modifier.padding(vertical = 20.dp),
                    text = description,
                    targetWords = targetWords,
                    Color.Red)
            }
        }
    }

}

@Preview
@Composable
fun DcaDialogWithLinksPreview() {
    DCATheme {
        // The trailing empty lambda is onDismissRequest, so closing does nothing here, and entries
        // 0 and 1 have no-op actions.
        DcaDialogWithLinks("Get the best care for your kids",
            "By signing in or signing up you agree to ExampleHealth's Terms of Use and Privacy agreement",
            targetWords = listOf(
                Pair(0) { },
                Pair(1) { }
            )
        ) { }
    }
}
