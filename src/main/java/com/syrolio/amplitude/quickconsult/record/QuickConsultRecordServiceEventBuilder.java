/*
 * Chainable builder contract for the quick consult record events. eventName is narrowed to this
 * type so chaining continues. addStartedFrom takes a pathway name and a category in one call,
 * beside the separate addPathwayName and addPathwayCategory setters.
 */
package com.syrolio.amplitude.quickconsult.record;

import com.syrolio.analytics.amplitude.TrackingServiceEventBuilder;

public interface QuickConsultRecordServiceEventBuilder extends TrackingServiceEventBuilder {

    @Override
    QuickConsultRecordServiceEventBuilder eventName(String eventName);

    QuickConsultRecordServiceEventBuilder addStartedBookingFromProperty();

    QuickConsultRecordServiceEventBuilder addSection(String section);

    QuickConsultRecordServiceEventBuilder addPathwayName(String pathwayName);

    QuickConsultRecordServiceEventBuilder addPathwayCategory(String pathwayCategory);

    QuickConsultRecordServiceEventBuilder addStartedFrom(String pathwayName, String pathwayCategory);
}
