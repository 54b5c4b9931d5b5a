/*
 * List row of type SOCIAL_HISTORY_SECTION wrapping one DcaSocialHistory, passed to the constructor
 * and replaceable through the setter.
 */
package com.syrolio.models.history;

import com.syrolio.webservice.entities.DcaSocialHistory;

public class SocialHistorySection implements MedicalHistoryListItem {

    //region Private Members

    private DcaSocialHistory socialHistory;

    //endregion

    //region Constructors

    public SocialHistorySection(DcaSocialHistory socialHistory) {
        // Stored as given with no null check, so getSocialHistory returns null if null was passed
        // in.
        this.socialHistory = socialHistory;
    }

    //endregion

    //region Public Methods

    @Override
    public MedicalHistoryListItemType getType() {
        return MedicalHistoryListItemType.SOCIAL_HISTORY_SECTION;
    }

    public DcaSocialHistory getSocialHistory() {
        return socialHistory;
    }

    public void setSocialHistory(DcaSocialHistory socialHistory) {
        this.socialHistory = socialHistory;
    }

    //endregion

}
