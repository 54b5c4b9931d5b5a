/*
 * Turns a nullable resource list into pairs of provider type, as text, and duration, first keeping
 * only one provider type when one is given.
 */
package com.syrolio.util

import com.syrolio.features.booking.appointmentdetails.data.model.ResourceSchema
import com.syrolio.features.booking.appointmentdetails.domain.enums.ClinicianType
import kotlin.jvm.JvmStatic

object SlotResourceMapper {

    private fun filterMapReduce(
        resources: List<ResourceSchema>,
        type: Int?
    ): List<Pair<String, Int>> {
        return resources.filter { it.healthcareProviderType == type }.mapReduce()
    }

    private fun List<ResourceSchema>.mapReduce(): List<Pair<String, Int>> {
        return this
            .map { Pair(it.healthcareProviderType.toString(), it.duration) }
    }

    @JvmStatic
    fun getResourceMapForClinicianType(
        resources: List<ResourceSchema>?,
        type: ClinicianType?,
        selectedClinicianType: Int?
    ): List<Pair<String, Int>>? = resources?.let {
        // The selected type wins over type: with selectedClinicianType 3, only resources whose
        // healthcareProviderType is 3 remain; with both null nothing is filtered, and a null list
        // gives null.
        when {
            selectedClinicianType != null -> filterMapReduce(it, selectedClinicianType)
            type != null -> filterMapReduce(it, type.domainValue)
            else -> it.mapReduce()
        }
    }
}
