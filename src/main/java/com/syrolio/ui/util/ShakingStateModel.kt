package com.syrolio.ui.util

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween

/**
 * Horizontal shake of a view (for a wrong PIN). [xPosition] is the current offset in pixels;
 * [animateShake] runs one shake and returns to 0.
 */
class ShakingState(
    private val strength: Strength,
    private val direction: Direction
) {
    val xPosition = Animatable(0f)

    suspend fun animateShake() {
        val offsets = when (direction) {
            Direction.LEFT -> listOf(-strength.value, 0f)
            Direction.LEFT_THEN_RIGHT -> listOf(-strength.value, strength.value, -strength.value / 2, 0f)
        }
        for (offset in offsets) {
            xPosition.animateTo(offset, tween(durationMillis = SHAKE_STEP_MILLIS))
        }
    }

    enum class Strength(val value: Float) {
        Weak(10f),
        Normal(20f)
    }

    enum class Direction {
        LEFT,
        LEFT_THEN_RIGHT
    }

    private companion object {
        const val SHAKE_STEP_MILLIS = 50
    }
}
