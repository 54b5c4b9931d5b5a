package com.syrolio.extension

/**
 * The side of a component that [sideBorder] draws a line on.
 */
enum class SideBorder { TOP, LEFT, RIGHT, BOTTOM }
