/*
 * Prescription list row wrapping a DcaPrescription and the full name of the dependant, both null
 * until set. It answers false to all six PrescriptionListItem flags, while PrescriptionEmptyItem,
 * PrescriptionNhsSection and PrescriptionSection each answer true to exactly one.
 */
package com.syrolio.models.prescription;

import com.syrolio.listeners.PrescriptionListItem;
import com.syrolio.webservice.entities.DcaPrescription;

public class Prescription implements PrescriptionListItem {

    //region Private Members

    private DcaPrescription prescription = null;
    /**
     * Stays null unless setDependantFullName is called, so readers must allow for a missing name.
     */
    private String dependantFullName = null;

    //endregion

    //region Public Methods

    public String getDependantFullName() {
        return dependantFullName;
    }

    public DcaPrescription getPrescription() {
        return prescription;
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

    public void setDependantFullName(String dependantFullName) {
        this.dependantFullName = dependantFullName;
    }

    public void setPrescription(DcaPrescription prescription) {
        this.prescription = prescription;
    }

    //endregion

}
