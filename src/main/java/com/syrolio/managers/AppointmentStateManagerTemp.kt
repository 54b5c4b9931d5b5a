package com.syrolio.managers

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Appointment state shared by the screens of the new login module for the life of the process.
 */
@Singleton
class AppointmentStateManagerTemp @Inject constructor() {

    /**
     * Whether the "join your appointment" toast may be shown.
     */
    @Volatile
    var shouldShowJoinToast: Boolean = true
}
