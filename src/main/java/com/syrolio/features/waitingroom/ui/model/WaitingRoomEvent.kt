package com.syrolio.features.waitingroom.ui.model

import com.syrolio.ui.util.ViewEvent
import com.syrolio.webservice.entities.DcaAppointment

/**
 * Events for the Waiting Room screen following MVI pattern
 *
 * These events represent the user actions and system events
 * that can occur during the waiting room flow.
 */
sealed class WaitingRoomEvent : ViewEvent {

    // User action events
    /**
     * User pressed the test device button to navigate to device testing
     */
    data object TestDeviceClick : WaitingRoomEvent()

    /**
     * User pressed back/close button
     */
    data object BackClick : WaitingRoomEvent()

    /**
     * User pressed join appointment button
     */
    data object JoinAppointmentClick : WaitingRoomEvent()

    /**
     * Timer refreshed - updates time-based UI state
     */
    data object RefreshTimer : WaitingRoomEvent()

    // Initialization events
    sealed class InitializeWithAppointment : WaitingRoomEvent() {
        /**
         * Initialize waiting room with full appointment object
         *
         * @property appointment The appointment to initialize with
         */
        data class WithAppointment(val appointment: DcaAppointment) : InitializeWithAppointment()

        /**
         * Initialize waiting room with appointment ID
         *
         * @property appointmentId The ID of the appointment to load
         */
        data class WithId(val appointmentId: String) : InitializeWithAppointment()
    }

    /**
     * Enable the join appointment button
     *
     * @property appointment The appointment context for navigation
     */
    data class EnableJoinButton(val appointment: DcaAppointment) : WaitingRoomEvent()
}
