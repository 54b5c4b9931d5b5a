package com.syrolio.webservice.entities;

/**
 * Body of patient/appointment/book: the provisionally held appointment to confirm.
 */
public class GsonAppointment {
    private String appointmentId;

    public String getAppointmentId() { return appointmentId; }

    public void setAppointmentId(String appointmentId) { this.appointmentId = appointmentId; }
}
