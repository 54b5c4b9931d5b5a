/*
 * Material 3 button for a screen's main action: full width, 48 dp tall, 28 dp rounded corners,
 * primary container with white content.
 */
package com.syrolio.ui.components.buttons

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Full-width filled button for the main action of a screen, in the same shape as [OutlinedButton].
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    // The caller's modifier comes before the fixed size, so a width or height it sets constrains
    // the button first; onClick and enabled pass straight through.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
        shape = RoundedCornerShape(28.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.primary,
            contentColor = Color.White,
        )
    ) {
        // LocalContentColor holds the color the Button provides for its content: white while
        // enabled, the default disabled content color otherwise.
        Text(text = text, textAlign = TextAlign.Center, color = LocalContentColor.current)
    }
}
