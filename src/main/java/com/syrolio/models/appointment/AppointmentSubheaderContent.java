/*
 * Immutable snapshot of four strings shown in an appointment subheader. The doctor photo is passed
 * in, and the other three values are copied from a DcaAppointment in createFromParameters, which
 * is the only way to build one. equals and hashCode cover all four fields through the Objects
 * helpers, so null fields are compared as equal to each other rather than throwing.
 * isModelComplete reports whether all four values are present.
 */
package com.syrolio.models.appointment;

import com.syrolio.util.DateUtils;
import com.syrolio.webservice.entities.DcaAppointment;

import java.util.Objects;

public class AppointmentSubheaderContent {
    private String doctorPhoto;
    private String doctorName;
    private String patientName;
    private String appointmentStartTime;

    private AppointmentSubheaderContent(String doctorPhoto, String doctorName, String patientName, String appointmentStartTime) {
        this.doctorPhoto = doctorPhoto;
        this.doctorName = doctorName;
        this.patientName = patientName;
        this.appointmentStartTime = appointmentStartTime;
    }

    /**
     * The appointment must be non-null. Its values are copied here, so later changes to that
     * appointment do not reach this object.
     */
    public static AppointmentSubheaderContent createFromParameters(String doctorPhoto, DcaAppointment appointment) {
        return new AppointmentSubheaderContent(
                doctorPhoto,
                appointment.getDoctorName(),
                appointment.getPatientName(),
                appointment.getOriginalStartTime());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than using instanceof, so an instance of any subclass never
        // equals an instance of this class.
        if (o == null || getClass() != o.getClass()) return false;
        AppointmentSubheaderContent that = (AppointmentSubheaderContent) o;
        return Objects.equals(getDoctorPhoto(), that.getDoctorPhoto()) &&
                Objects.equals(getDoctorName(), that.getDoctorName()) &&
                Objects.equals(getPatientName(), that.getPatientName()) &&
                Objects.equals(getAppointmentStartTime(), that.getAppointmentStartTime());
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so two equal instances share a hash
        // code.
        return Objects.hash(getDoctorPhoto(), getDoctorName(), getPatientName(), getAppointmentStartTime());
    }

    public String getAppointmentStartTime() {
        return appointmentStartTime;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorPhoto() {
        return doctorPhoto;
    }

    /**
     * Formats from the stored raw start time on each call rather than caching the result.
     */
    public String getExtendedFormattedAppointmentStartTime() {
        return DateUtils.convertToExtendedFormattedUtcDateString(appointmentStartTime);
    }

    public String getPatientName() {
        return patientName;
    }

    /**
     * A single missing value makes this false; for example, an appointment with no patient name
     * produces an incomplete model even when the photo, doctor and time are set.
     */
    public boolean isModelComplete() {
        return doctorPhoto != null && doctorName != null && patientName != null && appointmentStartTime != null;
    }
}
