/*
 * Draws one straight border line behind a composable's content, along the chosen edge. The Dp
 * stroke width is converted to pixels inside composed, because LocalDensity can only be read
 * during composition.
 */
package com.syrolio.extension

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

fun Modifier.sideBorder(side: SideBorder, strokeWidth: Dp, color: Color) = composed(
    factory = {
        val density = LocalDensity.current
        val strokeWidthPx = density.run { strokeWidth.toPx() }

        Modifier.drawBehind {
            val width = size.width
            // Raising the bottom edge by half a stroke keeps a centred stroke inside the bounds,
            // e.g. height 100px with a 4px stroke puts the bottom line at y=98.
            val height = size.height - strokeWidthPx / 2

            fun drawLine(start: Offset, end: Offset) {
                drawLine(
                    color = color,
                    start = start,
                    end = end,
                    strokeWidth = strokeWidthPx
                )
            }

            val (start, end) = when (side) {
                SideBorder.TOP -> Offset(0f, 0f) to Offset(width, 0f)
                SideBorder.LEFT -> Offset(0f, 0f) to Offset(0f, height)
                SideBorder.RIGHT -> Offset(width, 0f) to Offset(width, height)
                SideBorder.BOTTOM -> Offset(0f, height) to Offset(width, height)
            }

            drawLine(start, end)
        }
    }
)
