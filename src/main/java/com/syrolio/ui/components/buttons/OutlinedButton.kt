/*
 * Builds a reusable full-width outlined button composable plus a preview that draws it with a
 * fixed colour. The composable wraps Material3's button of the same name, passing the caller's
 * modifier, click handler and colour through to it.
 */
package com.syrolio.ui.components.buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.syrolio.ui.R

@Preview(showBackground = true)
@Composable
fun DcaOutlinedButtonPreview() {
    // The text and color arguments match only the local composable, so this call resolves to it
    // rather than to the Material3 one.
    OutlinedButton(text = "Test my device", onClick = {}, color = Color(0xFF2357FF))
}

/**
 * Full-width outlined button with centred text and a trailing arrow icon,
 * drawn in [color] for both the label and the border.
 */
@Composable
fun OutlinedButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    color: Color = MaterialTheme.colorScheme.primary,
) {
    // Passing shape, colors and border selects Material3's OutlinedButton. The caller's modifier
    // is extended, so the 48 dp height and the shared test tag are always applied on top of it.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp)
            .testTag("outlinedButton"),
        shape = RoundedCornerShape(28.dp),
        colors = ButtonDefaults.outlinedButtonColors(
            contentColor = color,
        ),
        border = BorderStroke(dimensionResource(R.dimen.stroke_border), color)
    ) {
        // The full-width Box keeps the label centred across the whole button while the arrow is
        // pinned to the end on its own.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {

            Text(
                text = text,
                modifier = Modifier.align(Alignment.Center),
                color = color,
                style = MaterialTheme.typography.labelLarge
            )
            // No tint is given, so the icon takes the content colour set above, matching the label
            // and border.
            Icon(
                painterResource(R.drawable.button_arrow),
                contentDescription = "Action",
                modifier = Modifier.align(Alignment.CenterEnd)
            )
        }
    }
}
