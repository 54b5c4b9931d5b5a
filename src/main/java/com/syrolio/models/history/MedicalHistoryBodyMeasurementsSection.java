/*
 * List row of type BODY_MEASUREMENTS_SECTION that wraps one DcaBodyMeasurementsHistory, given at
 * construction and replaceable through the setter.
 */
package com.syrolio.models.history;

import com.syrolio.webservice.entities.DcaBodyMeasurementsHistory;

public class MedicalHistoryBodyMeasurementsSection implements MedicalHistoryListItem {

    //region Private Members

    private DcaBodyMeasurementsHistory bodyMeasurements;

    //endregion

    //region Constructors

    public MedicalHistoryBodyMeasurementsSection(DcaBodyMeasurementsHistory bodyMeasurements) {
        // Kept exactly as passed, including null, with no check or copy.
        this.bodyMeasurements = bodyMeasurements;
    }

    //endregion

    //region Public Methods

    @Override
    public MedicalHistoryListItemType getType() {
        // Of the list row classes here, this is the only one returning BODY_MEASUREMENTS_SECTION.
        return MedicalHistoryListItemType.BODY_MEASUREMENTS_SECTION;
    }

    public DcaBodyMeasurementsHistory getBodyMeasurements() {
        return bodyMeasurements;
    }

    public void setBodyMeasurements(DcaBodyMeasurementsHistory bodyMeasurements) {
        this.bodyMeasurements = bodyMeasurements;
    }

    //endregion

}
