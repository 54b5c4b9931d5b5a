/*
 * Section header row of type SECTION pairing a MedicalHistoryType with an optional title; both
 * stay null until their setters are called.
 */
package com.syrolio.models.history;

public class MedicalHistorySection implements MedicalHistoryListItem {
    //region Private Members

    private MedicalHistoryType historyType;
    private String sectionTitle = null;

    //endregion

    //region Public Methods

    @Override
    public MedicalHistoryListItemType getType() {
        // Always SECTION whatever historyType holds, so the tag alone does not tell which history
        // the header belongs to.
        return MedicalHistoryListItemType.SECTION;
    }

    public MedicalHistoryType getHistoryType() {
        return historyType;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setHistoryType(MedicalHistoryType historyType) {
        this.historyType = historyType;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }

    //endregion

}
