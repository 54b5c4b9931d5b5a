/*
 * Read-only link back to the earlier appointment; its start time stays an unparsed String, so
 * callers must format or parse it.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * The earlier appointment this one follows up.
 */
public class DcaFollowUpFromAppointmentDetails implements Serializable {
    private String appointmentId;
    private String doctorName;
    private String originalStartTime;

    public String getAppointmentId() { return appointmentId; }
    public String getDoctorName() { return doctorName; }
    public String getOriginalStartTime() { return originalStartTime; }
}
