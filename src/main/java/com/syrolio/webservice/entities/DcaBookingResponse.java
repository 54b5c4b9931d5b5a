package com.syrolio.webservice.entities;

/**
 * Result of a booking: on success the (provisional) appointment and its doctor.
 */
public class DcaBookingResponse extends DcaResponseResult {
    private String appointmentId;
    private String provisionalId;
    private String doctorId;

    public String getAppointmentId() { return appointmentId; }
    public String getProvisionalId() { return provisionalId; }
    public String getDoctorId() { return doctorId; }
}
