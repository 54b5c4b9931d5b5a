package com.syrolio.sharedpreferences.consultations

/**
 * Ids of the appointments whose consultation the user has joined.
 */
interface ConsultationsSharedPreferencesContract {

    fun containsAppointmentId(id: String): Boolean

    fun removeAppointmentId(id: String)

    fun storeAppointmentId(id: String)
}
