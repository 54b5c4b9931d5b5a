/*
 * Maps a wizard state name to navigation directions, optionally tagged as a cancel or close exit;
 * a null tag makes both checks false.
 */
package com.syrolio.wizard.navigation

import androidx.navigation.NavDirections

interface WizardNavigation {

    fun getNavigation(state: String): DirectionsCoupling

    data class DirectionsCoupling(val navDirections: NavDirections, val exitDirections: ExitDirections? = null) {

        fun isCancel() = ExitDirections.CANCEL == exitDirections

        fun isExit() = ExitDirections.CLOSE == exitDirections

    }

    enum class ExitDirections { CANCEL, CLOSE, }

}
