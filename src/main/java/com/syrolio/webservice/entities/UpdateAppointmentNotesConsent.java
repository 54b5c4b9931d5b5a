/*
 * Immutable request body: its fields are final and have no setters, so the constructor fixes all
 * three values for the life of the instance.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * Body of the appointment notes consent update: which consent, and the patient's answer.
 */
public class UpdateAppointmentNotesConsent implements Serializable {
    private final String appointmentId;
    private final String consentId;
    private final ConsentValue consent;

    /**
     * The arguments are stored as given, and none of them is checked for null.
     */
    public UpdateAppointmentNotesConsent(String appointmentId, String consentId, ConsentValue consent) {
        this.appointmentId = appointmentId;
        this.consentId = consentId;
        this.consent = consent;
    }

    public String getAppointmentId() { return appointmentId; }
    public String getConsentId() { return consentId; }
    public ConsentValue getConsent() { return consent; }
}
