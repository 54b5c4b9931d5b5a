/*
 * Holds one appointment's notes-consent state: the appointment and consent identifiers, the
 * current ConsentValue, the texts for an information overlay, confirmation and declining dialogs
 * and an info box, and whether the period for changing the decision has expired. It is
 * Serializable, so an instance can be passed whole between components. Every field except the
 * expiry flag has a plain getter and setter; the expiry flag has only a getter.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;

public class AppointmentNotesConsent implements Serializable {

    private String appointmentId;
    private ConsentValue consent;
    private String consentId;
    private String informationOverlayText;
    private String confirmationDialogText;
    private String decliningDialogText;
    /**
     * A boxed Boolean, so it can be null when nothing has assigned it; this class declares no
     * setter for it.
     */
    private Boolean hasDecisionChangingPeriodExpired;
    private String infoBoxText;

    /**
     * Unboxes the stored Boolean to a primitive, so a null field throws NullPointerException here
     * instead of returning false; callers need the field populated first.
     */
    public boolean getHasDecisionChangingPeriodExpired() {
        return hasDecisionChangingPeriodExpired;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getConfirmationDialogText() {
        return confirmationDialogText;
    }

    public ConsentValue getConsent() {
        return consent;
    }

    public String getConsentId() {
        return consentId;
    }

    public String getDecliningDialogText() {
        return decliningDialogText;
    }

    public String getInfoBoxText() {
        return infoBoxText;
    }

    public String getInformationOverlayText() {
        return informationOverlayText;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public void setConfirmationDialogText(String confirmationDialogText) {
        this.confirmationDialogText = confirmationDialogText;
    }

    public void setConsent(ConsentValue consent) {
        this.consent = consent;
    }

    public void setConsentId(String consentId) {
        this.consentId = consentId;
    }

    public void setDecliningDialogText(String decliningDialogText) {
        this.decliningDialogText = decliningDialogText;
    }

    public void setInfoBoxText(String infoBoxText) {
        this.infoBoxText = infoBoxText;
    }

    public void setInformationOverlayText(String informationOverlayText) {
        this.informationOverlayText = informationOverlayText;
    }
}
