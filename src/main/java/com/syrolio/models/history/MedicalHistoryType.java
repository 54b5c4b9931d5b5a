package com.syrolio.models.history;

/**
 * The editable sections of the medical history; each has its own update path.
 */
public enum MedicalHistoryType {
    CURRENT_CONDITIONS,
    PAST_CONDITIONS,
    CURRENT_MEDICATION,
    ALLERGIES,
    FAMILY_HISTORY
}
