package com.syrolio.webservice.asynctasks

import com.google.gson.annotations.SerializedName
import com.syrolio.webservice.entities.DcaAppointmentType
import com.syrolio.webservice.entities.DcaClinicalServiceType
import com.syrolio.webservice.entities.DcaDoctorGender

/**
 * Body of the provisional booking request: the slot and the patient's choices, without the
 * display-only fields of the booking.
 */
data class ProvisionalBookingTaskDto(
    val appointmentId: String?,
    val type: DcaAppointmentType?,
    @SerializedName("doctorEquipmentId")
    val doctorId: String?,
    val countryId: String?,
    val patientId: String?,
    val symptoms: String?,
    val healthConcernId: String?,
    val healthConcernOther: String?,
    val doNotShareNotesWithGp: Boolean?,
    val clinicalServiceType: DcaClinicalServiceType?,
    val mobilePhoneNumber: String?,
    val mobilePhonePrefixId: String?,
    val requestedTime: String?,
    val timeZoneId: String?,
    val answer: Map<String, Boolean>?,
    val acceptedUKJurisdiction: Boolean?,
    val doctorGenderSelection: DcaDoctorGender?,
    val partner: Int?,
    val isFollowUpAppointment: Boolean?,
    val followUpFromAppointmentId: String?
)
