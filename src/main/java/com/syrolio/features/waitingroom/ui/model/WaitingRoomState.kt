package com.syrolio.features.waitingroom.ui.model

import com.syrolio.ui.util.ViewState
import java.time.LocalDate
import java.time.LocalTime

/**
 * States for the Waiting Room screen
 *
 * This sealed class represents all possible UI states for the waiting room.
 */
sealed class WaitingRoomState : ViewState {

    /**
     * Loading state
     */
    data object Loading : WaitingRoomState()

    /**
     * Loaded state - content is ready and displayed
     * Contains all data needed to render the waiting room UI
     *
     * @property doctorName Full name of the assigned doctor
     * @property appointmentDate Date of the appointment
     * @property appointmentTime Time of the appointment
     * @property minutesRemaining Minutes remaining until appointment
     * @property isJoinButtonEnabled Whether the join appointment button should be enabled
     * @property delayMessageResId Resource ID for appointment delay message
     */
    data class Loaded(
        val doctorName: String,
        val appointmentDate: java.time.LocalDate,
        val appointmentTime: java.time.LocalTime,
        val minutesRemaining: Int,
        val isJoinButtonEnabled: Boolean,
        val delayMessageResId: Int, // Store resource ID instead of hardcoded string
    ) : WaitingRoomState()
}
