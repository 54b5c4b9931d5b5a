package com.syrolio.webservice.entities;

/**
 * Data class contains information about Terms and Conditions content on Sign up screen.
 */
public class DcaSignUpTermsAndConditions {

    /** Terms and Conditions content. */
    private String termsAndConditions;

    /** UK jurisdiction text. */
    private String ukJurisdiction;

    /** Terms and Conditions page url. */
    private String termsAndConditionsUrl;

    /**
     * Leaves all three fields null. Only the url can be set afterwards.
     */
    public DcaSignUpTermsAndConditions() {
    }

    public DcaSignUpTermsAndConditions(String termsAndConditions, String ukJurisdiction, String termsAndConditionsUrl) {
        this.termsAndConditions = termsAndConditions;
        this.ukJurisdiction = ukJurisdiction;
        this.termsAndConditionsUrl = termsAndConditionsUrl;
    }

    public String getTermsAndConditions() {
        return termsAndConditions;
    }

    public String getTermsAndConditionsUrl() {
        return termsAndConditionsUrl;
    }

    public String getUkJurisdiction() {
        return ukJurisdiction;
    }

    /**
     * This is the only setter. The terms text and jurisdiction are fixed at construction.
     */
    public void setTermsAndConditionsUrl(String termsAndConditionsUrl) {
        this.termsAndConditionsUrl = termsAndConditionsUrl;
    }
}
