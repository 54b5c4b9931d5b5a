package com.syrolio.features.booking.appointmentdetails.ui.model

import com.syrolio.features.booking.appointmentdetails.domain.enums.DoctorGender

/**
 * Represents the data of the clinician currently selected by user when making the booking.
 */
data class SelectedClinicianData(
    var id: String? = null,
    var name: String? = null,
    var gender: DoctorGender = DoctorGender.ANY,
    var clinicianType: Int? = null,
    var index: Int = -1
)
