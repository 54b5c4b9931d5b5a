/*
 * Remembers one ShakingState per composition, and shakable shifts content sideways by its current
 * xPosition value through the graphics layer.
 */
package com.syrolio.ui.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

@Composable
fun rememberShakingState(
    strength: ShakingState.Strength = ShakingState.Strength.Normal,
    direction: ShakingState.Direction = ShakingState.Direction.LEFT
): ShakingState {
    // With no remember keys, later changes to strength or direction keep the first instance.
    return remember {
        ShakingState(strength, direction)
    }
}

fun Modifier.shakable(state: ShakingState): Modifier {
    return graphicsLayer {
        translationX = state.xPosition.value
    }
}
