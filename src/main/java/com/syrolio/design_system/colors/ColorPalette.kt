/*
 * Declares the colors the design system must supply: seven colors have no default, while white,
 * black, transparent and the two negative-dialog colors come with fixed ARGB defaults that
 * implementers may override.
 */
package com.syrolio.design_system.colors

import androidx.compose.ui.graphics.Color

interface ColorPalette {
    val primary: Color

    val buttonPrimary: Color

    val dcaPrimary: Color

    val positive: Color

    val negative: Color

    val buttonPrimaryText: Color

    val textPrimary: Color

    val white: Color get() = Color(0xFFFFFFFF)

    val black: Color get() = Color(0xFF000000)

    val transparent: Color get() = Color(0x00000000)

    val negativeDialogButton: Color get() = Color(0xFFF5F5F5)
    val negativeDialogText: Color get() = Color(0xFF767676)
}
