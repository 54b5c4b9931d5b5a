package com.syrolio.features.booking.appointmentdetails.data.repo

import com.syrolio.extension.toQueryMap
import com.syrolio.features.booking.appointmentdetails.data.AppointmentDetailsService
import com.syrolio.features.booking.appointmentdetails.data.model.AppointmentSlotSchema
import com.syrolio.webservice.entities.DcaAppointmentSlotsWindow
import com.syrolio.webservice.managers.EntityManager

import javax.inject.Inject

internal class AppointmentDateTimeApiRepo @Inject constructor(
    private val service: AppointmentDetailsService
): AppointmentDateTimeRepo {
    override suspend fun getSlots(schema: AppointmentSlotSchema): DcaAppointmentSlotsWindow {
        // Arguments are positional and must keep the service's parameter order. Gender is sent as
        // its serialized name, and a null resources list sends no resource parameters (Retrofit
        // refuses a null query map).
        return service.getAppointmentSlots(
            schema.doctorId,
            EntityManager.getSerializedName(schema.doctorGender),
            schema.timezoneId,
            schema.dateTime,
            schema.rescheduleAppointmentId,
            schema.resources?.toQueryMap().orEmpty()
        )
    }
}
