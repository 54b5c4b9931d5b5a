/*
 * Maps a DcaBookAppointment onto the provisional booking request body by copying twenty fields one
 * to one, with no checks or defaults, so a null in the booking stays null in the request.
 */
package com.syrolio.webservice.asynctasks

import com.syrolio.webservice.entities.DcaBookAppointment

object ProvisionalBookTaskMapper {

    fun dtoFromBookAppointment(booking: DcaBookAppointment): ProvisionalBookingTaskDto =
        ProvisionalBookingTaskDto(
            appointmentId = booking.appointmentId,
            type = booking.type,
            doctorId = booking.doctorId,
            countryId = booking.countryId,
            patientId = booking.patientId,
            symptoms = booking.symptoms,
            healthConcernId = booking.healthConcernId,
            healthConcernOther = booking.healthConcernOther,
            doNotShareNotesWithGp = booking.doNotShareNotesWithGp,
            clinicalServiceType = booking.clinicalServiceType,
            mobilePhoneNumber = booking.mobilePhoneNumber,
            mobilePhonePrefixId = booking.mobilePhonePrefixId,
            requestedTime = booking.requestedTime,
            timeZoneId = booking.timezoneId,
            answer = booking.answer,
            acceptedUKJurisdiction = booking.acceptedUKJurisdiction,
            doctorGenderSelection = booking.doctorGenderSelection,
            partner = booking.partner,
            isFollowUpAppointment = booking.isFollowUpAppointment,
            followUpFromAppointmentId = booking.followUpFromAppointmentId
        )
}
