/*
 * Renders a themed text button whose fill and label colours fade while it is pressed or disabled.
 * DcaButtonView shares one interaction source with the Material Button to read the press state. It
 * passes that state and the enabled flag to handleAndRetrieveColor for both colours, and takes its
 * corner shape from getShape. The Material container is transparent and has no content padding, so
 * the inner Box paints the visible fill.
 */
package com.syrolio.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.syrolio.design_system.DCATheme
import com.syrolio.ui.util.Flavor

@Composable
fun DcaButtonView(
    modifier: Modifier = Modifier,
    text: String,
    buttonColor: Color,
    textColor: Color,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // Remembered so the same source survives recomposition; a new one on each pass would lose the
    // pressed state collected on the next line.
    val interactionSource = remember { MutableInteractionSource() }
    val isPress by interactionSource.collectIsPressedAsState()
    // Fill and label go through the same rule, so they fade together.
    val buttonColorValue = handleAndRetrieveColor(enabled to isPress, buttonColor)
    val textColorValue = handleAndRetrieveColor(enabled to isPress, textColor)
    val shape: Shape = getShape()

    Button(
        modifier = modifier,
        onClick = onClick,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.buttonColors(containerColor = DCATheme.colors.transparent),
        contentPadding = PaddingValues(),
        interactionSource = interactionSource
    ) {
        // The background is applied before the padding, so the fill also covers the padded area,
        // and fillMaxSize stretches it to the button edges.
        Box(
            modifier = Modifier
                .background(buttonColorValue)
                .padding(
                    horizontal = 16.dp,
                    vertical = 10.dp
                )
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            val fontFamily = DCATheme.typography.appFont700

            Text(
                text = text,
                color = textColorValue,
                style = TextStyle(
                    fontSize = 16.sp,
                    fontFamily = fontFamily
                )
            )
        }
    }
}

@Composable
@Preview
fun DcaButtonViewEnabledPreview() {
    DCATheme {
        DcaButtonView(
            modifier = Modifier.fillMaxWidth(),
            text = "Verify email & continue",
            enabled = true,
            buttonColor = DCATheme.colors.appColor,
            textColor = DCATheme.colors.black,
        ) {
        }
    }
}

@Composable
@Preview
fun DcaButtonViewDisabledPreview() {
    DCATheme {
        // With enabled false, both the fill and the white label draw at alpha 0.5.
        DcaButtonView(
            modifier = Modifier.fillMaxWidth(),
            text = "Verify email & continue",
            enabled = false,
            buttonColor = DCATheme.colors.appColor,
            textColor = DCATheme.colors.white
        ) {
        }
    }
}

// The AXA flavour uses square corners, other flavours rounded ones
private fun getShape(): Shape {
    // The subject is a fixed string compared with Flavor.AXA.value, so the chosen shape does not
    // depend on any runtime input.
    return when("axa") {
        Flavor.AXA.value -> {
            RectangleShape
        }

        else -> {
            RoundedCornerShape(5.dp)
        }
    }
}

// Lowers the alpha of the colour while pressed (first = enabled, second = pressed) or when disabled
private fun handleAndRetrieveColor(
    pairValue: Pair<Boolean, Boolean>,
    color: Color
): Color {
    val pressValue = 0.8f
    val disableValue = 0.5f

    val (enabled, isPress) = pairValue
    var colorValue = color

    // Color.copy sets alpha absolutely rather than scaling it. An enabled, pressed button gets
    // alpha 0.8 even if the input alpha was 0.3, and a disabled one gets 0.5 whether pressed or
    // not. Enabled and unpressed returns the colour unchanged.
    if (enabled && isPress) {
        colorValue = color.copy(pressValue)
    } else if (!enabled) {
        colorValue = color.copy(disableValue)
    }

    return colorValue
}
