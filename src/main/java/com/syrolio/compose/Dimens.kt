package com.syrolio.compose

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Spacing, sizes, corner radii and rotations shared by the Compose screens.
 */
object Dimens {
    enum class Padding(val dp: Dp) {
        Small(4.dp),
        Half(8.dp),
        Normal(16.dp),
        Large(24.dp)
    }

    enum class Size(val dp: Dp) {
        Line(1.dp),
        Spacer(16.dp),
        SpacerBig(32.dp),
        Medium(24.dp),
        Big(48.dp)
    }

    enum class CornerRadius(val dp: Dp) {
        Normal(8.dp),
        Big(16.dp)
    }

    /** Rotations of the expand arrow, in degrees. */
    enum class Rotation(val degrees: Float) {
        Initial(0f),
        Half(180f)
    }
}
