package com.syrolio.design_system

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.syrolio.design_system.colors.ColorPalette
import com.syrolio.design_system.colors.ColorScheme
import com.syrolio.design_system.fonts.FontPalette
import com.syrolio.design_system.fonts.Fonts

/**
 * The palette of the design system, plus the app's brand colour used on primary buttons.
 */
class DcaColors(palette: ColorPalette) : ColorPalette by palette {
    val appColor: Color
        get() = buttonPrimary
}

/** Colours of the surrounding [DCATheme]; the default scheme outside of one. */
val localColors = staticCompositionLocalOf { DcaColors(ColorScheme) }

/** Fonts of the surrounding [DCATheme]. */
val localTypography = staticCompositionLocalOf<FontPalette> { Fonts }

/**
 * Access to the current theme values, like MaterialTheme.colorScheme.
 */
object DCATheme {
    val colors: DcaColors
        @Composable
        @ReadOnlyComposable
        get() = localColors.current

    val typography: FontPalette
        @Composable
        @ReadOnlyComposable
        get() = localTypography.current
}

/**
 * Provides the design-system colours and fonts to [content], inside a Material 3 theme.
 */
@Composable
fun DCATheme(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        localColors provides DcaColors(ColorScheme),
        localTypography provides Fonts
    ) {
        MaterialTheme(content = content)
    }
}
