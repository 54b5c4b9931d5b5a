package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * A referral letter to a private GP written during the appointment.
 */
public class DcaAppointmentGpReferral implements Serializable {
    private String doctorId;
    private String createdOn;

    public String getDoctorId() { return doctorId; }
    public String getCreatedOn() { return createdOn; }
}
