/*
 * Gives fixed ARGB colours for the shared ColorPalette. The 0xFF top byte means fully opaque.
 * @Immutable tells Compose these values never change, so readers can skip recomposition checks.
 */
package com.syrolio

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import com.syrolio.design_system.colors.ColorPalette

@Immutable
object Colors : ColorPalette {
  override val primary: Color = Color(0xFF00008E)
  override val buttonPrimary: Color = Color(0xFFF07661)
  override val textPrimary: Color = Color(0xFFFFFFFF)
  override val negative: Color = Color(0xFFC75744)
  override val positive: Color = Color(0xFF2DC27A)
  override val buttonPrimaryText: Color = Color(0xFFFFFFFF)
  override val dcaPrimary: Color = Color(0xFF00008E)
}
