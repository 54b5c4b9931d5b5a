/*
 * Immutable cancellation request: the constructor fixes all three fields and only getters follow,
 * so a changed reason needs a new object.
 */
package com.syrolio.webservice.entities;

/**
 * Body of an appointment cancellation: which appointment and why.
 */
public class DcaCancelAppointment {
    private final String appointmentId;
    private final int cancellationReasonId;
    /**
     * Free text kept apart from the numeric reason id; nothing here checks one against the other
     * or rejects null.
     */
    private final String cancellationReasonOther;

    public DcaCancelAppointment(String appointmentId, int cancellationReasonId, String cancellationReasonOther) {
        this.appointmentId = appointmentId;
        this.cancellationReasonId = cancellationReasonId;
        this.cancellationReasonOther = cancellationReasonOther;
    }

    public String getAppointmentId() { return appointmentId; }
    public int getCancellationReasonId() { return cancellationReasonId; }
    public String getCancellationReasonOther() { return cancellationReasonOther; }
}
