/*
 * Pairs a duration with a healthcare provider type code; both are mutable.
 */
package com.syrolio.features.booking.appointmentdetails.data.model

data class ResourceSchema(
    var duration: Int,
    var healthcareProviderType: Int
)
