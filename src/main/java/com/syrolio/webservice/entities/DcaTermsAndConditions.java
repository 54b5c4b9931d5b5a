package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * The current terms and conditions and the UK jurisdiction statement (HTML).
 */
public class DcaTermsAndConditions implements Serializable {
    private String termsAndConditionsText;
    private String ukJurisdictionText;

    public String getTermsAndConditionsText() { return termsAndConditionsText; }
    public String getUkJurisdictionText() { return ukJurisdictionText; }
}
