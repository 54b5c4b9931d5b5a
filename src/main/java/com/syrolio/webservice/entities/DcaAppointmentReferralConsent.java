/*
 * Holds one referral awaiting consent as read-only data: the referral and clinician ids, how the
 * referral is delivered, the linked diagnostic order, the current consent answer and the help text
 * to show.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * A referral made during an appointment that needs the patient's consent before it is sent.
 */
public class DcaAppointmentReferralConsent implements Serializable {
    private String referralId;
    private String doctorId;
    private String doctorName;
    private DcaReferralType consentReferralType;
    private String diagnosticOrderId;
    /**
     * Current consent answer; nothing here changes it, so an updated answer needs a new object
     * from the server.
     */
    private ConsentValue consent;
    private DcaConsentHelpInfo helpInfo;

    public String getReferralId() { return referralId; }
    public String getDoctorId() { return doctorId; }
    public String getDoctorName() { return doctorName; }
    public DcaReferralType getConsentReferralType() { return consentReferralType; }
    public String getDiagnosticOrderId() { return diagnosticOrderId; }
    public ConsentValue getConsent() { return consent; }
    public DcaConsentHelpInfo getHelpInfo() { return helpInfo; }
}
