/*
 * Provides a singleton ColorPalette that forwards every color to com.syrolio.Colors through
 * getters. Nothing is cached, so each read fetches the value from Colors at that moment. Even the
 * members with interface defaults are overridden, so none of those fixed defaults is used here.
 */
package com.syrolio.design_system.colors

import androidx.compose.ui.graphics.Color

import com.syrolio.Colors

object ColorScheme : ColorPalette {

    private val colors = Colors

    override val primary: Color get() = colors.primary
    override val dcaPrimary: Color get() = colors.dcaPrimary
    override val buttonPrimary: Color get() = colors.buttonPrimary
    /**
     * The type is left out here and for white and black; it is inferred from Colors and must still
     * be Color to satisfy the override.
     */
    override val positive get() = colors.positive
    override val negative: Color get() = colors.negative
    override val buttonPrimaryText: Color get() = colors.buttonPrimaryText
    override val textPrimary: Color get() = colors.textPrimary
    override val white get() = colors.white
    override val black get() = colors.black
    override val transparent: Color get() = colors.transparent
    override val negativeDialogButton: Color get() = colors.negativeDialogButton
    override val negativeDialogText: Color get() = colors.negativeDialogText
}
