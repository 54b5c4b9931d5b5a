/*
 * Holds one plan's payment model, coverage area, number of included people, entitlements and
 * add-dependent warning. It has getters but no setters, so the values are fixed once a constructor
 * has run.
 */
package com.syrolio.webservice.entities;

public class DcaPlan {

    private DcaDependentWarning addDependentWarning;
    private DcaCoverageArea coverageArea;
    private DcaEntitlements entitlements;
    private DcaPaymentModelType paymentType;
    private int includedPeople;

    public DcaPlan(DcaPaymentModelType paymentType, DcaCoverageArea coverageArea, int includedPeople, DcaEntitlements entitlements, DcaDependentWarning addDependentWarning) {
        this.paymentType = paymentType;
        this.coverageArea = coverageArea;
        this.includedPeople = includedPeople;
        this.entitlements = entitlements;
        this.addDependentWarning = addDependentWarning;
    }

    /**
     * Leaves every reference field null and includedPeople at 0.
     */
    public DcaPlan() {
    }

    public DcaDependentWarning getAddDependentWarning() {
        return addDependentWarning;
    }

    public DcaCoverageArea getCoverageArea() {
        return coverageArea;
    }

    public DcaEntitlements getEntitlements() {
        return entitlements;
    }

    public int getIncludedPeople() {
        return includedPeople;
    }

    public DcaPaymentModelType getPaymentType() {
        return paymentType;
    }
}
