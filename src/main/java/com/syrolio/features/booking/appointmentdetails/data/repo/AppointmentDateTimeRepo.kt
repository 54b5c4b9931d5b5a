/*
 * Contract for loading the appointment slot window that matches a slot schema, awaited from a
 * coroutine.
 */
package com.syrolio.features.booking.appointmentdetails.data.repo

import com.syrolio.features.booking.appointmentdetails.data.model.AppointmentSlotSchema
import com.syrolio.webservice.entities.DcaAppointmentSlotsWindow

internal interface AppointmentDateTimeRepo {
    suspend fun getSlots(schema: AppointmentSlotSchema): DcaAppointmentSlotsWindow
}
