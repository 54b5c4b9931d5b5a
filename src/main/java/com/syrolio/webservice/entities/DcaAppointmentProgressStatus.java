/*
 * Holds an immutable snapshot of an appointment's booking status together with the doctor's name
 * and the original start time. Every field is final and set once in the constructor.
 */
package com.syrolio.webservice.entities;

public class DcaAppointmentProgressStatus {

    private final DcaAppointmentBookStatus status;
    private final String doctorName;
    private final String originalStartTime;

    public DcaAppointmentProgressStatus(DcaAppointmentBookStatus status,
                                        String doctorName,
                                        String originalStartTime) {
        this.status = status;
        this.doctorName = doctorName;
        this.originalStartTime = originalStartTime;
    }

    public boolean isInProgress() {
        // Compares by identity against one enum constant. A null status, or any other status,
        // gives false.
        return status == DcaAppointmentBookStatus.APPOINTMENT_BOOK_STATUS_IN_PROGRESS;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getOriginalStartTime() {
        return originalStartTime;
    }

    public DcaAppointmentBookStatus getStatus() {
        return status;
    }
}
