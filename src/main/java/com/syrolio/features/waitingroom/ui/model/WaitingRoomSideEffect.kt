package com.syrolio.features.waitingroom.ui.model

import com.syrolio.ui.util.ViewSideEffect
import com.syrolio.webservice.entities.DcaAppointment

/**
 * Side effects for Waiting Room screen - one-time actions and navigation
 *
 * Side effects represent actions that should occur once and don't affect
 * the persistent UI state.
 */
sealed class WaitingRoomSideEffect : ViewSideEffect {

    // Navigation side effects
    /**
     * Navigate to device testing screen
     */
    data object NavigateToTestDevice : WaitingRoomSideEffect()

    /**
     * Navigate to appointment screen (consultation)
     *
     * @param appointment The appointment to navigate to (may be null)
     */
    data class NavigateToAppointment(
        val appointment: com.syrolio.webservice.entities.DcaAppointment?
    ) : WaitingRoomSideEffect()

    /**
     * Navigate back to previous screen
     */
    data object NavigateBack : WaitingRoomSideEffect()

    // Error handling side effects
    /**
     * Show error message
     *
     * @param message The error message to display
     */
    data class ShowError(val message: String) : WaitingRoomSideEffect()
}
