/*
 * Extends DcaAppointmentDoctorReferral with a required tracking value and optional additional
 * options.
 */
package com.syrolio.webservice.entities

data class DcaAppointmentSpecialistReferral(
        val additionalOptions: SpecialistReferralAdditionalOptions?,
        val documentTrackingValue: String) : DcaAppointmentDoctorReferral()
