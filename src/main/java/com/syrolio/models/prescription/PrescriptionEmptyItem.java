/*
 * Placeholder row in a prescription list carrying only a message, which stays null until
 * setMessage is called.
 */
package com.syrolio.models.prescription;

import com.syrolio.listeners.PrescriptionListItem;

public class PrescriptionEmptyItem implements PrescriptionListItem {
    //region Private Members

    private String message;

    //endregion

    //region Public Methods

    public String getMessage() {
        return message;
    }


    @Override
    public boolean isEmptyItem() {
        // The only flag returning true here; the other five return false.
        return true;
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

    public void setMessage(String message) {
        this.message = message;
    }

    //endregion

}
