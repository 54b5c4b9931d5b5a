/*
 * Builds one single-font FontFamily per weight resource, exposing them through FontPalette. Each
 * family is created once, when the object is first initialized, and is then reused.
 */
package com.syrolio.design_system.fonts

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import com.syrolio.design_system.R

object Fonts : FontPalette {

    override val appFont100: FontFamily = resolveFontFamily(R.font.app_font_100)
    override val appFont300: FontFamily = resolveFontFamily(R.font.app_font_300)
    override val appFont500: FontFamily = resolveFontFamily(R.font.app_font_500)
    override val appFont700: FontFamily = resolveFontFamily(R.font.app_font_700)
    override val appFont900: FontFamily = resolveFontFamily(R.font.app_font_900)

    /**
     * Font(resId) gets Compose's defaults of normal weight and normal style, so each family holds
     * just one face, whatever weight its resource file draws.
     */
    private fun resolveFontFamily(resId: Int): FontFamily =
        FontFamily(Font(resId))
}
