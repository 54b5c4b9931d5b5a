package com.syrolio.features.booking.data

import com.syrolio.features.booking.appointmentdetails.domain.enums.AppointmentType
import com.syrolio.features.booking.appointmentdetails.domain.enums.DoctorGender
import com.syrolio.features.booking.triagequestionnaire.data.schema.TriageQuestionnaireAnswers

/**
 * Body of the book-appointment request.
 */
data class BookAppointmentSchema(
    val patientId: String,
    val userId: String,
    val appointmentType: AppointmentType,
    val mobilePhonePrefixId: String?,
    val mobilePhoneNumber: String?,
    val symptoms: String?,
    val doctorId: String,
    val doctorGender: DoctorGender,
    val requestedDate: String,
    val requestedTimeZoneId: String,
    val triageQuestionAnswers: TriageQuestionnaireAnswers?,
    val duration: Int?,
    val partner: Int?
)
