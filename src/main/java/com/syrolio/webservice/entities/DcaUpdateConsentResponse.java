/*
 * Extends DcaResponseResult with the outcome of a consent update: whether the consent changed,
 * which UserConsentGiven value now applies, and the full name of the contact who gave it.
 */
package com.syrolio.webservice.entities;

import com.syrolio.util.enums.UserConsentGiven;

public class DcaUpdateConsentResponse extends DcaResponseResult {

    private Boolean isConsentUpdated;

    private UserConsentGiven consentGiven;

    private String consentGivenByContactFullName;

    /**
     * Unboxes the Boolean field. If it was never set or deserialized, the value is null and this
     * throws NullPointerException.
     */
    public boolean isConsentUpdated(){
        return isConsentUpdated;
    }

    public UserConsentGiven getConsentGiven(){
        return consentGiven;
    }

    public String getConsentGivenByContactFullName(){
        return consentGivenByContactFullName;
    }

    public void setConsentGiven(UserConsentGiven consentGiven){
        this.consentGiven = consentGiven;
    }

    public void setConsentGivenByContactFullName(String consentGivenByContactFullName){
        this.consentGivenByContactFullName = consentGivenByContactFullName;
    }

    public void setConsentUpdated(Boolean consentUpdated){
        isConsentUpdated = consentUpdated;
    }
}
