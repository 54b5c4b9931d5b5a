/*
 * Models home-screen content as nested serializable data classes: one section with banners and
 * optional upcoming appointments.
 */
package com.syrolio.webservice.entities

import java.io.Serializable

data class HomePageContentSchema(
    val homeScreen: SectionSchema
) : Serializable {
    /**
     * A missing nextAppointments stays null rather than becoming an empty list.
     */
    data class SectionSchema(
        val banners: List<BannerSchema>,
        val nextAppointments: List<NextAppointmentSchema>? = null
    ) : Serializable {
        data class BannerSchema(
            val name: String
        ) : Serializable

        /**
         * Every field defaults to null, so an appointment can be built with none given.
         */
        data class NextAppointmentSchema(
            val appointmentId: String? = null,
            val clinicianName: String? = null,
            val start: String? = null,
        ) : Serializable
    }
}
