/*
 * List row of type PAST_CONDITIONS_SECTION holding the past medical conditions as a list, with the
 * inherited historyType preset to PAST_CONDITIONS.
 */
package com.syrolio.models.history;

import com.syrolio.webservice.entities.DcaMedicalHistoryItem;

import java.util.List;

public class PastMedicalConditionItems extends MedicalHistoryItem implements MedicalHistoryListItem {

    //region Private Members

    private List<DcaMedicalHistoryItem> pastMedicalConditions;

    //endregion

    //region Constructors

    public PastMedicalConditionItems() {
        // historyType is inherited from MedicalHistoryItem; setting it here tags each new instance
        // as past conditions without any setter call.
        historyType = MedicalHistoryType.PAST_CONDITIONS;
    }

    //endregion

    //region Public Methods

    @Override
    public MedicalHistoryListItemType getType() {
        return MedicalHistoryListItemType.PAST_CONDITIONS_SECTION;
    }

    public List<DcaMedicalHistoryItem> getPastMedicalConditions() {
        return pastMedicalConditions;
    }

    public void setPastMedicalConditions(List<DcaMedicalHistoryItem> pastMedicalConditions) {
        this.pastMedicalConditions = pastMedicalConditions;
    }

    //endregion

}
