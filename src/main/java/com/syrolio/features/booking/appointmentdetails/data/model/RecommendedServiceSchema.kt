/*
 * Holds a recommended service's phone-appointment restriction and its required resources.
 */
package com.syrolio.features.booking.appointmentdetails.data.model

data class RecommendedServiceSchema(
    var isPhoneAppointmentForbidden: Boolean,
    var resources: List<ResourceSchema>
)
