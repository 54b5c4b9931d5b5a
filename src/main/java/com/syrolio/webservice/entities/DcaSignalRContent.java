/*
 * Holds a SignalR message about an appointment: its type string, url, appointment, attendee,
 * booking status, classification and doctor. The factory builds an emulated message from a
 * DcaAppointment's current state so it can be handled like one received from the server. equals
 * and hashCode compare only type, url, appointment id, booking status and doctor id. As a result,
 * an emulated message equals a received one with the same values.
 */
package com.syrolio.webservice.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrolio.helpers.StringHelper;

import java.io.Serializable;
import java.util.Objects;

public class DcaSignalRContent implements Serializable {
    private String type;
    private String url;
    private String appointmentId;
    private String attendeeId;
    private DcaAppointmentBookStatus bookingStatus;
    private int classification;
    private String doctorId;

    /**
     *  The field is used to simulate honest SignalR message to handle state of the appointment and events based on it.
     */
    private boolean isEmulated = false;

    /**
     *
     * @param appointment the appointment to build the message from.
     * @return emulated SignalR message reflecting the current state of the appointment.
     */
    public static DcaSignalRContent createMessageFromAppointmentInProgress(DcaAppointment appointment) {
        // isEmulated is set only here. The class has no setter for it.
        final DcaSignalRContent signalRMessage = new DcaSignalRContent();
        signalRMessage.appointmentId = appointment.getId();
        signalRMessage.bookingStatus = appointment.getBookingStatus();
        signalRMessage.doctorId = appointment.getDoctorId();
        signalRMessage.isEmulated = true;
        // type gets a default first, so it changes only if one of the branches below matches.
        signalRMessage.type = StringHelper.getEmptyString();
        // The checks are ordered. For an in-progress appointment, joinable video wins, then phone,
        // then video. For example, an in-progress video appointment that is not joinable and not
        // phone becomes AppointmentMovedToVideoView. A due appointment is only checked when the
        // appointment is not in progress.
        if (appointment.isInProgress()) {
            if (appointment.isJoinable() && appointment.isCurrentTypeVideo()) {
                signalRMessage.type = "AppointmentMovedToInProgress";
            } else if (appointment.isCurrentTypePhone()) {
                signalRMessage.type = "AppointmentMovedToPhoneView";
            } else if (appointment.isCurrentTypeVideo()) {
                signalRMessage.type = "AppointmentMovedToVideoView";
            }
        } else if (appointment.isDue()) {
            signalRMessage.type = "AppointmentMovedToDue";
        }
        return signalRMessage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DcaSignalRContent that = (DcaSignalRContent) o;
        // attendeeId, classification and isEmulated are left out of the comparison. Booking status
        // is compared with == because it is compared by reference identity.
        return Objects.equals(getType(), that.getType()) &&
                Objects.equals(getUrl(), that.getUrl()) &&
                Objects.equals(getAppointmentId(), that.getAppointmentId()) &&
                getBookingStatus() == that.getBookingStatus() &&
                Objects.equals(getDoctorId(), that.getDoctorId());
    }

    @Nullable
    public AppointmentClassification getClassification() {
        // Maps the stored int on every call and may return null. An unset classification maps from
        // 0.
        return AppointmentClassification.Companion.fromInt(this.classification);
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields that equals compares, so equal messages share a hash code.
        return Objects.hash(getType(), getUrl(), getAppointmentId(), getBookingStatus(), getDoctorId());
    }

    public boolean isAppointmentInProgress() {
        return bookingStatus == DcaAppointmentBookStatus.APPOINTMENT_BOOK_STATUS_IN_PROGRESS;
    }

    public boolean isAppointmentMovedToCompleteNotes() {
        // Compares case-insensitively and requires type to be non-null. A message whose type was
        // never set throws NullPointerException here.
        return type.equalsIgnoreCase("AppointmentMovedToCompleteNotes");
    }

    public boolean isAppointmentMovedToVideo() {
        // Matches the same string the factory sets for an in-progress video appointment that is
        // not joinable.
        return type.equalsIgnoreCase("AppointmentMovedToVideoView");
    }

    @Override
    @NonNull
    public String toString() {
        // attendeeId, classification and isEmulated are not included in the text.
        return "DcaSignalRContent{" +
                "type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", appointmentId='" + appointmentId + '\'' +
                ", bookingStatus=" + bookingStatus +
                ", doctorId='" + doctorId + '\'' +
                '}';
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getAttendeeId() {
        return attendeeId;
    }

    public DcaAppointmentBookStatus getBookingStatus() {
        return bookingStatus;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public boolean isEmulated() {
        return isEmulated;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public void setAttendeeId(String attendeeId) {
        this.attendeeId = attendeeId;
    }

    public void setBookingStatus(DcaAppointmentBookStatus bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public void setClassification(int classification) {
        this.classification = classification;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
