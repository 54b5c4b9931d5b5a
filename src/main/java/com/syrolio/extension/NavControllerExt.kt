package com.syrolio.extension

import androidx.annotation.IdRes
import androidx.navigation.NavController

/**
 * Pops back to destinationId, or to fallbackDestinationId when destinationId is not on the back
 * stack. Returns whether anything was popped.
 */
fun NavController.popBackStack(@IdRes destinationId: Int, @IdRes fallbackDestinationId: Int, inclusive: Boolean): Boolean =
    popBackStack(destinationId, inclusive) || popBackStack(fallbackDestinationId, inclusive)
