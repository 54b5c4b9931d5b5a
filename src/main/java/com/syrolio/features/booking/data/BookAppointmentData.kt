/*
 * Holds the choices a user makes while booking (patient, appointment type, symptoms, doctor, date
 * and time, triage answers) in one mutable object and converts them into a BookAppointmentSchema
 * for the request. The user-derived values and the display date are fixed when the object is
 * built, while the nested data objects can be replaced as each step completes. toSchema must be
 * called only after patient, doctor and date/time data are set, because it validates them and then
 * dereferences them.
 */
package com.syrolio.features.booking.data

import com.syrolio.features.booking.appointmentdetails.domain.enums.AppointmentType
import com.syrolio.features.booking.appointmentdetails.domain.enums.DoctorGender
import com.syrolio.features.booking.triagequestionnaire.data.schema.TriageQuestionnaireAnswers
import com.syrolio.webservice.entities.DcaUser
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class BookAppointmentData(
    var patientData: PatientData? = null,
    var appointmentTypeData: AppointmentTypeData = AppointmentTypeData(AppointmentType.VIDEO),
    var symptoms: String? = null,
    var doctorData: DoctorData? = null,
    var dateTimeData: AppointmentDateTimeData? = null,
    val user: DcaUser? = null,
    var appointmentId: String? = null,
    var countryId: String = "574556d5-ff2e-e611-80e4-5065f38bd4c1",
    var triageQuestionAnswers: TriageQuestionnaireAnswers? = null,
    var duration: Int? = null,
    var partner: Int? = null
) {

        /**
         * Read once at construction from the immutable user, so they stay null when no user was
         * given.
         */
        val userId = user?.id
        val userEmail = user?.email
        val userAddress = user?.getAddressInfo()
        val userPostCode = user?.postcode

    // Formatted once from the date/time data given at construction
    val displayDate: String = run {
            val display = dateTimeData?.rawDate?.let {
                // Uses the device locale, so day and month names and the AM/PM marker follow the
                // device language.
                SimpleDateFormat(
                    "EEE, d MMM yyyy, h:mma",
                    Locale.getDefault()
                ).format(it)
            }

            // A missing raw date gives an empty string, never null.
            display ?: ""
        }


    /**
     * Skips null or blank parts and inserts ", " only after text already added, so parts A, blank,
     * C give "A, C", and all blank parts give "".
     */
    private fun StringBuilder.appendAddressInfo(addressInfo: String?) {
        addressInfo.let {
            if (it.isNullOrBlank()) return
            if (this.isNotEmpty()) append(", ")
            append(it)
        }
    }

    private fun DcaUser.getAddressInfo(): String {
        return buildString {
            appendAddressInfo(addressLine1)
            appendAddressInfo(city)
            appendAddressInfo(countryName)
        }
    }

    /**
     * Throws IllegalStateException if any of patient, doctor or date/time data is null; it does
     * not check the fields inside them.
     */
    private fun validateData() {
        patientData.let { validateAppointmentData ->
            if (
                patientData == null ||
                doctorData == null ||
                dateTimeData == null
            ) {
                throw IllegalStateException("fields cannot be null when making booking request")
            }
        }
    }

    val appointmentType: AppointmentType? get() {
       return appointmentTypeData.type
    }

    val patientId: String? get() {
        return patientData?.id
    }

    fun getPatientName(): String? {
            return patientData?.name
    }

    val isUnder18 get() = patientData?.isUnder18

    /**
     * doctorId, doctorGender, requestedDate and requestedTimeZoneId must also be non-null, or the
     * !! dereferences throw NullPointerException; a missing userId is sent as an empty string.
     */
    fun toSchema() : BookAppointmentSchema {
        validateData()
        return BookAppointmentSchema(patientId = patientData!!.id,
        userId.orEmpty(),
        appointmentTypeData.type,
        appointmentTypeData.phonePrefix,
        appointmentTypeData.phoneNumber,
        symptoms,
        doctorData!!.doctorId!!,
        doctorData!!.doctorGender!!,
        dateTimeData!!.requestedDate!!,
        dateTimeData!!.requestedTimeZoneId!!,
            triageQuestionAnswers,
            duration,
            partner)
    }

    data class PatientData(
        val id: String,
        val name: String,
        val isUnder18: Boolean,
        val noRegisteredGp: Boolean,
    )

    data class AppointmentTypeData(
        val type: AppointmentType,
        val phonePrefix: String? = null,
        val phoneNumber: String? = null,
    )

    data class DoctorData(
        var doctorGender: DoctorGender? = null,
        var doctorId: String? = null,
    )

    /**
     * requestedDate and requestedTimeZoneId go into the request, while rawDate only feeds
     * displayDate.
     */
    data class AppointmentDateTimeData(
        var requestedDate: String? = null,
        var requestedTimeZoneId: String? = null,
        var rawDate: Date? = null
    )

    data class FollowUpAppointmentData(
        val isFollowUpAppointment: Boolean,
        val appointmentId: String?,
        val originalStartTime: String?
    )
}
