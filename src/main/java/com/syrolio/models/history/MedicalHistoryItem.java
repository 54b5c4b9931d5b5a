package com.syrolio.models.history;

import java.io.Serializable;

/**
 * Base of the medical history rows that belong to one section of the history.
 */
public abstract class MedicalHistoryItem implements Serializable {
    protected MedicalHistoryType historyType;

    public MedicalHistoryType getHistoryType() {
        return historyType;
    }

    public void setHistoryType(MedicalHistoryType historyType) {
        this.historyType = historyType;
    }
}
