package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * Body of the referral consent update: which referral, and the patient's answer.
 */
public class DcaUpdateReferralConsent implements Serializable {
    private final String referralId;
    private final ConsentValue consent;

    public DcaUpdateReferralConsent(String referralId, ConsentValue consent) {
        this.referralId = referralId;
        this.consent = consent;
    }

    public String getReferralId() { return referralId; }
    public ConsentValue getConsent() { return consent; }
}
