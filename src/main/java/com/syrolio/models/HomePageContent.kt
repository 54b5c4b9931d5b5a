package com.syrolio.models

/**
 * The home screen as the server lays it out: the banner cards to show, in order, and the next appointments.
 */
data class HomePageContent(
    val banners: List<Section>,
    val nextAppointments: List<NextAppointment>
) {
    /** One banner card; the server gives its name, which selects the card. */
    data class Section(val url: String) {
        val name: String get() = url
    }

    data class NextAppointment(
        val appointmentId: String,
        val clinicianName: String,
        val appointmentDate: String
    ) {
        /** The start date-time as the server sent it (UTC). */
        val start: String get() = appointmentDate
    }
}
