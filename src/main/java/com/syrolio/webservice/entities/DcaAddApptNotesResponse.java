package com.syrolio.webservice.entities;

/**
 * Answer to adding booking notes to an appointment.
 */
public class DcaAddApptNotesResponse extends DcaResponseResult {
    private String appointmentId;

    public String getAppointmentId() { return appointmentId; }
}
