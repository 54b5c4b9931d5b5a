/*
 * Titled section row in a prescription list: isSection is its only flag returning true, and the
 * title stays null until setSectionTitle is called.
 */
package com.syrolio.models.prescription;

import com.syrolio.listeners.PrescriptionListItem;

public class PrescriptionSection implements PrescriptionListItem {
    //region Private Members

    private String sectionTitle = null;

    //endregion

    //region Public Methods

    public String getSectionTitle() {
        return sectionTitle;
    }

    @Override
    public boolean isEmptyItem() {
        return false;
    }

    @Override
    public boolean isFooter() {
        return false;
    }

    @Override
    public boolean isNhsSection() {
        return false;
    }

    @Override
    public boolean isSection() {
        // isSectionHeader and isSectionDivider stay false, so this titled section is not reported
        // as a header or divider.
        return true;
    }

    @Override
    public boolean isSectionDivider() {
        return false;
    }

    @Override
    public boolean isSectionHeader() {
        return false;
    }

    public void setSectionTitle(String sectionTitle) {
        this.sectionTitle = sectionTitle;
    }


    //endregion

}
