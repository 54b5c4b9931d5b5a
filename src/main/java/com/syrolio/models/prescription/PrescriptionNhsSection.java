/*
 * Marker row for the NHS part of a prescription list: isNhsSection is its only flag returning
 * true, and it carries one setting, whether the NHS repeat section is enabled.
 */
package com.syrolio.models.prescription;

import com.syrolio.listeners.PrescriptionListItem;

public class PrescriptionNhsSection implements PrescriptionListItem {
    //region Private Members

    private boolean isNhsRepeatSectionEnabled = false;

    //endregion

    //region Public Methods


    @Override
    public boolean isEmptyItem() {
        return false;
    }

    @Override
    public boolean isFooter() {
        return false;
    }

    /**
     * The field starts false, so this returns false until setIsNhsRepeatSectionEnabled(true) is
     * called.
     */
    public boolean isNhsRepeatSectionEnabled() {
        return isNhsRepeatSectionEnabled;
    }

    @Override
    public boolean isNhsSection() {
        // The only true flag; isSection stays false, unlike PrescriptionSection.
        return true;
    }

    @Override
    public boolean isSection() {
        return false;
    }

    @Override
    public boolean isSectionDivider() {
        return false;
    }

    @Override
    public boolean isSectionHeader() {
        return false;
    }

    //endregion

    //region Public Methods

    public void setIsNhsRepeatSectionEnabled(boolean isNhsRepeatSectionEnabled) {
        this.isNhsRepeatSectionEnabled = isNhsRepeatSectionEnabled;
    }

    //endregion

}
