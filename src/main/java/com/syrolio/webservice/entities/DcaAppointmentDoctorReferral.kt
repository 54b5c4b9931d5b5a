package com.syrolio.webservice.entities

import java.io.Serializable

/**
 * A referral written by a clinician in an appointment; the fields come from the server with the
 * subclass's own.
 */
abstract class DcaAppointmentDoctorReferral : Serializable {
    var doctorId: String? = null
    var doctorName: String? = null
}
