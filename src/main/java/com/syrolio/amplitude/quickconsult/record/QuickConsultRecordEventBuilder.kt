/*
 * Builds quick-consult record tracking events by chaining property setters that write onto
 * trackingServiceEvent. Every override returns the concrete QuickConsultRecordEventBuilder, so
 * chained calls keep access to this class's own methods.
 */
package com.syrolio.amplitude.quickconsult.record

import com.syrolio.analytics.amplitude.AmplitudeEventBuilder
import com.syrolio.analytics.amplitude.TrackingServiceEvent
import javax.inject.Inject

class QuickConsultRecordEventBuilder : AmplitudeEventBuilder, QuickConsultRecordServiceEventBuilder {

    @Inject
    constructor()

    /**
     * Runs the injectable constructor, then swaps in the caller's event so later properties land
     * there.
     */
    constructor(event: TrackingServiceEvent) : this() {
        trackingServiceEvent = event
    }

    override fun eventName(eventName: String): QuickConsultRecordEventBuilder {
        super.eventName(eventName)
        return this
    }

    /**
     * Writes a fixed value and uses no caller input.
     */
    override fun addStartedBookingFromProperty(): QuickConsultRecordEventBuilder {
        trackingServiceEvent.addProperty("started_booking_from", "qc notes no patient contact")

        return this
    }

    override fun addSection(section: String): QuickConsultRecordEventBuilder {
        trackingServiceEvent.addProperty("section", section)

        return this
    }

    override fun addPathwayName(pathwayName: String): QuickConsultRecordEventBuilder {
        trackingServiceEvent.addProperty("pathway_name", pathwayName)

        return this
    }

    override fun addPathwayCategory(pathwayCategory: String): QuickConsultRecordEventBuilder {
        trackingServiceEvent.addProperty("pathway_category", pathwayCategory)

        return this
    }

    /**
     * Combines category, then name, into one value: "skin" and "rash" give "quick consult skin
     * rash". It does not set pathway_name or pathway_category.
     */
    override fun addStartedFrom(pathwayName: String, pathwayCategory: String): QuickConsultRecordEventBuilder {
        trackingServiceEvent.addProperty("started_from", "quick consult $pathwayCategory $pathwayName")

        return this
    }
}
