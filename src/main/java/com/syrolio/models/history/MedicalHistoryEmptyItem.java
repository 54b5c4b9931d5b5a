/*
 * Placeholder list row of type EMPTY_ITEM that carries a message and the MedicalHistoryType it
 * stands in for; both are null until set.
 */
package com.syrolio.models.history;

public class MedicalHistoryEmptyItem implements MedicalHistoryListItem {

    //region Private Members

    private MedicalHistoryType historyType;
    private String message;

    //endregion

    //region Public Methods

    @Override
    public MedicalHistoryListItemType getType() {
        // Constant tag, whatever history type or message is set.
        return MedicalHistoryListItemType.EMPTY_ITEM;
    }

    public MedicalHistoryType getHistoryType() {
        return historyType;
    }

    public String getMessage() {
        return message;
    }

    public void setHistoryType(MedicalHistoryType historyType) {
        this.historyType = historyType;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    //endregion

}
