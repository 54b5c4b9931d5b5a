/*
 * Mutable row model for one appointment, holding display-ready values next to the raw
 * DcaAppointment: strings, a drawable, visibility ints, flags and a click listener. Every field
 * starts at its Java default and is filled only through setters, and nothing here derives one
 * field from another. Only idEquals and isSpecialistOrDiagnosticAppointment read the wrapped
 * appointment, so setAppointment must run before either is used. Values such as bookingStatus or
 * doctorName are separate copies, not kept in sync with the appointment.
 */
package com.syrolio.models.appointment;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.syrolio.webservice.entities.AppointmentClassification;
import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaAppointmentBookStatus;

public class AppointmentItem {
    private String doctorName;
    private String patientId;
    private String patientName;
    private String originalStartTime;
    private boolean startsOnScheduledTime;
    @Nullable
    private String appointmentStartTime;
    private String bookedBy;
    private DcaAppointment appointment;
    private Drawable appointmentTypeDrawable;
    /**
     * A separate stored value that can differ from the wrapped appointment's own booking status if
     * the appointment is replaced later.
     */
    private DcaAppointmentBookStatus bookingStatus;
    private boolean isLocked;
    /**
     * These three are plain ints with no range check, so whatever a setter receives is returned
     * unchanged by its getter.
     */
    private int appointmentForTextVisibility;
    private int bookedByTextVisibility;
    private int patientNotAttendedAppointmentVisibility;
    @Nullable
    private AppointmentClassification classification;
    /**
     * Carried with the row data, so whoever binds the row attaches the behaviour set here; it
     * stays null until set.
     */
    private View.OnClickListener onItemContentLayoutClickListener;
    /**
     * Both flags default to false, so a row built without these setters has clicks disabled and no
     * join button.
     */
    private boolean shouldEnableItemClick;
    private boolean shouldShowJoinButton;
    private boolean inPersonAppointment;

    /**
     * A null argument returns false before the appointment is touched. Otherwise equals is called
     * on the argument, so a null appointment id gives false, but an unset appointment throws
     * NullPointerException. For example, idEquals("42") is true when the appointment's id is "42".
     */
    public boolean idEquals(@Nullable String idToCompare) {
        return idToCompare != null && idToCompare.equals(getAppointment().getId());
    }

    /**
     * Delegates to the wrapped appointment with no null check, so it throws if setAppointment was
     * never called.
     */
    public boolean isSpecialistOrDiagnosticAppointment() {
        return appointment.isSpecialistOrDiagnosticAppointment();
    }

    public DcaAppointment getAppointment() {
        return appointment;
    }

    public int getAppointmentForTextVisibility() {
        return appointmentForTextVisibility;
    }

    @Nullable
    public String getAppointmentStartTime() {
        return appointmentStartTime;
    }

    public Drawable getAppointmentTypeDrawable() {
        return appointmentTypeDrawable;
    }

    public String getBookedBy() {
        return bookedBy;
    }

    public int getBookedByTextVisibility() {
        return bookedByTextVisibility;
    }

    public DcaAppointmentBookStatus getBookingStatus() {
        return bookingStatus;
    }

    @Nullable
    public AppointmentClassification getClassification() {
        return classification;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public View.OnClickListener getOnItemContentLayoutClickListener() {
        return onItemContentLayoutClickListener;
    }

    public String getOriginalStartTime() {
        return originalStartTime;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public int getPatientNotAttendedAppointmentVisibility() {
        return patientNotAttendedAppointmentVisibility;
    }

    public boolean isInPersonAppointment() {
        return inPersonAppointment;
    }

    public boolean isLocked() {
        return isLocked;
    }

    /**
     * Reads startsOnScheduledTime, whose setter is setStartsOnScheduledTime; the getter and setter
     * names differ.
     */
    public boolean isStartingOnScheduledTime() {
        return startsOnScheduledTime;
    }

    public void setAppointment(DcaAppointment appointment) {
        this.appointment = appointment;
    }

    public void setAppointmentForTextVisibility(int appointmentForTextVisibility) {
        this.appointmentForTextVisibility = appointmentForTextVisibility;
    }

    public void setAppointmentStartTime(@Nullable String appointmentStartTime) {
        this.appointmentStartTime = appointmentStartTime;
    }

    public void setAppointmentTypeDrawable(Drawable appointmentTypeDrawable) {
        this.appointmentTypeDrawable = appointmentTypeDrawable;
    }

    public void setBookedBy(String bookedBy) {
        this.bookedBy = bookedBy;
    }

    public void setBookedByTextVisibility(int bookedByTextVisibility) {
        this.bookedByTextVisibility = bookedByTextVisibility;
    }

    public void setBookingStatus(DcaAppointmentBookStatus bookingStatus) {
        this.bookingStatus = bookingStatus;
    }

    public void setClassification(@Nullable AppointmentClassification classification) {
        this.classification = classification;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setInPersonAppointment(boolean inPersonAppointment) {
        this.inPersonAppointment = inPersonAppointment;
    }

    /**
     * The field itself is named isLocked, so the unqualified assignment here targets it from the
     * parameter named locked.
     */
    public void setLocked(boolean locked) {
        isLocked = locked;
    }

    public void setOnItemContentLayoutClickListener(View.OnClickListener onItemContentLayoutClickListener) {
        this.onItemContentLayoutClickListener = onItemContentLayoutClickListener;
    }

    public void setOriginalStartTime(String originalStartTime) {
        this.originalStartTime = originalStartTime;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setPatientNotAttendedAppointmentVisibility(int patientNotAttendedAppointmentVisibility) {
        this.patientNotAttendedAppointmentVisibility = patientNotAttendedAppointmentVisibility;
    }

    public void setShouldEnableItemClick(boolean shouldEnableItemClick) {
        this.shouldEnableItemClick = shouldEnableItemClick;
    }

    public void setShouldShowJoinButton(boolean shouldShowJoinButton) {
        this.shouldShowJoinButton = shouldShowJoinButton;
    }

    public void setStartsOnScheduledTime(boolean startsOnScheduledTime) {
        this.startsOnScheduledTime = startsOnScheduledTime;
    }

    /**
     * Read-only counterpart of setShouldEnableItemClick; it shares the field name but returns a
     * plain boolean.
     */
    public boolean shouldEnableItemClick() {
        return shouldEnableItemClick;
    }

    public boolean shouldShowJoinButton() {
        return shouldShowJoinButton;
    }
}
