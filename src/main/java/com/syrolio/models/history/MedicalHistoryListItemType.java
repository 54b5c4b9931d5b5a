/*
 * Kinds of rows a history list item reports through getType.
 */
package com.syrolio.models.history;

public enum MedicalHistoryListItemType {
    SECTION,
    ITEM,
    EMPTY_ITEM,
    FAMILY_MEMBERS,
    PAST_CONDITIONS_SECTION,
    SOCIAL_HISTORY_SECTION,
    BODY_MEASUREMENTS_SECTION
}
