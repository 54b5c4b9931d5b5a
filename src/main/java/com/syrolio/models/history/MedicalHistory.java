/*
 * Serializable medical-history list row that extends MedicalHistoryItem and carries two lists,
 * current medications and history items, read and written through plain accessors. getType returns
 * ITEM, distinct from the values that the other list row classes in this package return.
 */
package com.syrolio.models.history;

import com.syrolio.webservice.entities.DcaCurrentMedication;
import com.syrolio.webservice.entities.DcaMedicalHistoryItem;

import java.io.Serializable;
import java.util.List;

public class MedicalHistory extends MedicalHistoryItem implements MedicalHistoryListItem, Serializable {
    //region Private Members

    private List<DcaCurrentMedication> currentMedications;
    private List<DcaMedicalHistoryItem> medHistoryItems;

    //endregion

    //region Public methods

    @Override
    public MedicalHistoryListItemType getType() {
        return MedicalHistoryListItemType.ITEM;
    }

    public List<DcaCurrentMedication> getCurrentMedications() {
        return currentMedications;
    }

    public List<DcaMedicalHistoryItem> getMedHistoryItems() {
        return medHistoryItems;
    }

    /**
     * The list is stored by reference, so later changes the caller makes to it show up here; null
     * is accepted.
     */
    public void setCurrentMedications(List<DcaCurrentMedication> currentMedications) {
        this.currentMedications = currentMedications;
    }

    public void setMedHistoryItems(List<DcaMedicalHistoryItem> medHistoryItems) {
        this.medHistoryItems = medHistoryItems;
    }

    //endregion
}
