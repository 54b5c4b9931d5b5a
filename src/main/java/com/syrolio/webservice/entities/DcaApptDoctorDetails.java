/*
 * Pairs a clinician's id with their display name; both are read-only strings that stay null if
 * absent.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * The clinician who held the appointment.
 */
public class DcaApptDoctorDetails implements Serializable {
    private String doctorId;
    private String doctorName;

    public String getDoctorId() { return doctorId; }
    public String getDoctorName() { return doctorName; }
}
