package com.syrolio.design_system.fonts

import androidx.compose.ui.text.font.FontFamily

/**
 * The app font in each of its weights, one family per weight.
 */
interface FontPalette {
    val appFont100: FontFamily
    val appFont300: FontFamily
    val appFont500: FontFamily
    val appFont700: FontFamily
    val appFont900: FontFamily
}
