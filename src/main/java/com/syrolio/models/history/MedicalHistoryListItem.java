package com.syrolio.models.history;

/**
 * A row of the medical history list; its type picks the row layout.
 */
public interface MedicalHistoryListItem {
    MedicalHistoryListItemType getType();
}
