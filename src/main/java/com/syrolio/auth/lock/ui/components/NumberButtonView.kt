/*
 * Draws one round, outlined keypad button that shows a digit string and hands that same string to
 * onClick when tapped. The container is transparent, so only the white circular border and white
 * text are visible over whatever lies behind.
 */
package com.syrolio.auth.lock.ui.components

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.syrolio.design_system.DCATheme

/**
 * Every parameter has a default, so the preview renders a button labelled "1" that does nothing on
 * tap.
 */
@Preview
@Composable
fun NumberButtonView(
    modifier: Modifier = Modifier,
    number: String = "1",
    onClick: (String) -> Unit = {}
) {
    val colors = ButtonDefaults.buttonColors(
        containerColor = Color.Transparent
    )

    // The caller gets back the displayed string, so one handler can serve every digit button.
    Button(
        onClick = { onClick(number) },
        modifier = modifier
            .size(75.dp)
            .padding(0.dp)
            .border(
            width = 1.dp,
            color = Color(0xFFFFFFFF),
            shape = CircleShape
        ).clearAndSetSemantics {
                // The child Text's semantics are cleared, leaving one node labelled like
                // "PinScreenButtonNumber7" for number "7".
                contentDescription = "PinScreenButtonNumber$number"
                role = Role.Button
            },
        shape = CircleShape,
        colors = colors
    ) {
        // This explicit colour overrides the content colour supplied by the button colors.
        Text(
            text = number,
            color = Color(0xFFFFFFFF),
            fontSize = 36.sp,
            fontFamily = DCATheme.typography.appFont300
        )
    }
}
