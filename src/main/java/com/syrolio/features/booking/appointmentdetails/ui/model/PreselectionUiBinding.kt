/*
 * Groups small immutable value holders that pair preselected booking choices (phone, doctor,
 * appointment type, date) with the text shown for them.
 */
package com.syrolio.features.booking.appointmentdetails.ui.model

import com.syrolio.features.booking.appointmentdetails.domain.enums.ClinicianType
import com.syrolio.features.booking.appointmentdetails.domain.enums.DoctorGender
import com.syrolio.webservice.entities.DcaAppointmentType
import java.util.Date

object PreselectionUiBinding {
    data class Phone(val prefix: String, val phoneNumber: String)
    /**
     * Only doctorGender lacks a default, so every caller must supply it; doctorIndex falls back to
     * -1 when omitted.
     */
    data class Doctor(
        val clinicianType: ClinicianType? = null,
        val doctorGender: DoctorGender,
        val doctorName: String? = null,
        val doctorIndex: Int = -1
    )

    data class Appointment(
        val appointmentType: DcaAppointmentType,
        val dateTimeString: String
    )

    data class DateTime(
        val date: Date,
        val dateTimeString: String
    )
}
