/*
 * Declares the Retrofit calls made by the appointment-details booking flow. Two slot lookups send
 * their inputs as GET query strings. A plan-benefit lookup fetches benefits by patient, and a PUT
 * sends a StorePaymentRequiredSchema body. Every call is a suspend function, so it must run inside
 * a coroutine. Endpoint paths and parameter names are kept private in the companion object.
 */
package com.syrolio.features.booking.appointmentdetails.data

import com.syrolio.features.booking.appointmentdetails.data.model.RecommendedSlotsResponseSchema
import com.syrolio.features.booking.appointmentdetails.data.model.StorePaymentRequiredSchema
import com.syrolio.webservice.entities.DcaAppointmentSlotsWindow
import com.syrolio.webservice.entities.DcaPlanBenefit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface AppointmentDetailsService {

    @GET(value = ENDPOINT_APPT_SLOTS)
    suspend fun getAppointmentSlots(
        @Query(PARAM_REGULAR_SLOT_DOCTOR_ID) doctorId: String?,
        @Query(PARAM_REGULAR_SLOT_DOCTOR_GENDER_SELECTION) doctorGenderSelection: String?,
        @Query(PARAM_REGULAR_SLOT_REQUESTED_TIME_ZONE) timezoneId: String?,
        @Query(PARAM_REGULAR_SLOT_REQUESTED_TIME) requestedTime: String?,
        @Query(value = PARAM_REGULAR_SLOT_RESCHEDULED_APPT_ID) rescheduledAppointmentId: String?,
        @QueryMap(encoded = true) resources: @JvmSuppressWildcards Map<String, Int>?,
    ): DcaAppointmentSlotsWindow

    /**
     * Unlike the regular slot lookup, the timezone here is required and the resources map is
     * non-null. The doctor id is sent under a different parameter name.
     */
    @GET(value = ENDPOINT_NEXT_AVAILABLE_SLOT)
    suspend fun getNextAvailableSlot(
        @Query(PARAM_NEXT_AVAILABLE_SLOT_TIMEZONE_ID) timezone: String,
        @Query(PARAM_NEXT_AVAILABLE_SLOT_DOCTOR_GROUP_ID) doctorGroupId: String?,
        @Query(PARAM_NEXT_AVAILABLE_SLOT_URGENCY) urgency: String?,
        @Query(PARAM_NEXT_AVAILABLE_SLOT_DOCTOR_GENDER) gender: String?,
        @Query(PARAM_NEXT_AVAILABLE_SLOT_DOCTOR_ID) doctorId: String?,
        @QueryMap(encoded = true) resources: @JvmSuppressWildcards Map<String, String>,
    ): RecommendedSlotsResponseSchema

    /**
     * The URL is absolute, so Retrofit ignores the base URL for this call only. A null patientId
     * drops the parameter.
     */
    @GET(value = "https://api.telehealth.example/api/planbenefits/getByPatientId")
    suspend fun getPlanBenefitsByUserId(
        @Query(value = "patientId") patientId: String?
    ): List<DcaPlanBenefit>

    /**
     * No response body is read; the call simply completes when the request succeeds.
     */
    @PUT(value = ENDPOINT_STORE_PAYMENT_REQUIRED)
    suspend fun storePaymentRequired(@Body body: StorePaymentRequiredSchema)

    companion object {
        private const val ENDPOINT_APPT_SLOTS = "patient/appointment/slots"
        private const val ENDPOINT_NEXT_AVAILABLE_SLOT = "patient/appointment/nextavailable"
        private const val ENDPOINT_STORE_PAYMENT_REQUIRED =
            "patient/appointment/storeIsPaymentRequired"
        private const val PARAM_REGULAR_SLOT_DOCTOR_ID = "doctorId"
        private const val PARAM_REGULAR_SLOT_DOCTOR_GENDER_SELECTION = "doctorGenderSelection"
        private const val PARAM_REGULAR_SLOT_REQUESTED_TIME_ZONE = "requestedTimeZone"
        private const val PARAM_REGULAR_SLOT_REQUESTED_TIME = "requestedTime"
        private const val PARAM_REGULAR_SLOT_RESCHEDULED_APPT_ID = "appointmentBeingRescheduledId"

        private const val PATH_GET_BY_PATIENT_ID = "getByPatientId"

        private const val PARAM_NEXT_AVAILABLE_SLOT_TIMEZONE_ID = "requestedTimeZoneId"
        private const val PARAM_NEXT_AVAILABLE_SLOT_DOCTOR_GROUP_ID = "doctorServiceGroupId"
        private const val PARAM_NEXT_AVAILABLE_SLOT_URGENCY = "appointmentUrgency"
        private const val PARAM_NEXT_AVAILABLE_SLOT_DOCTOR_GENDER = "doctorGenderSelection"
        // Here the doctor id travels as contactId, not doctorId as in the regular slot lookup.
        private const val PARAM_NEXT_AVAILABLE_SLOT_DOCTOR_ID = "contactId"
    }
}
