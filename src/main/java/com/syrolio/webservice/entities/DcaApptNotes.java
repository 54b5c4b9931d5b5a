package com.syrolio.webservice.entities;

import java.io.Serializable;
import java.util.List;

/**
 * The consultation notes: the note items, later addenda, and the patient's sharing consent.
 */
public class DcaApptNotes implements Serializable {
    private List<DcaAppointmentNoteItem> details;
    private List<DcaApptAddendum> addendums;
    private AppointmentNotesConsent consentInformation;

    public List<DcaAppointmentNoteItem> getDetails() { return details; }
    public List<DcaApptAddendum> getAddendums() { return addendums; }
    public AppointmentNotesConsent getConsentInformation() { return consentInformation; }
}
