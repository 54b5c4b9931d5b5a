/*
 * Converts a home page schema into the HomePageContent model, using each banner's name as a
 * section url and copying each upcoming appointment with missing text fields replaced by empty
 * strings.
 */
package com.syrolio.webservice.mapper

import com.syrolio.models.HomePageContent
import com.syrolio.webservice.entities.HomePageContentSchema
import javax.inject.Inject

/**
 * [HomePageContentSchema] to [HomePageContent] mapper
 */
class HomePageSchemaMapper @Inject constructor() {
    fun fromSchemaToModel(schema: HomePageContentSchema) = HomePageContent(
        banners = schema.homeScreen.banners.map { HomePageContent.Section(url = it.name) },
        nextAppointments = schema.homeScreen.nextAppointments?.map {
            // A null appointment list gives an empty list rather than null, so the model never
            // holds a null list.
            HomePageContent.NextAppointment(
                appointmentId = it.appointmentId.orEmpty(),
                clinicianName = it.clinicianName.orEmpty(),
                appointmentDate = it.start.orEmpty()
            )
        }.orEmpty()
    )
}
