/*
 * Holds one appointment as the backend describes it and answers status questions from its enums:
 * booking status drives isInProgress and isDue, the current type drives the isCurrentType checks
 * and the specialist test, and the initial type drives the wasBookedAs checks. Fields are normally
 * filled by deserialization; a few setters let callers build or adjust an appointment locally, and
 * fields without setters then keep their defaults.
 */
package com.syrolio.webservice.entities;

import android.content.Context;

import com.syrolio.R;
import com.syrolio.util.DateUtils;

import java.io.Serializable;

/**
 * One appointment of the patient, as listed by patient/appointment/upcoming and patient/appointment/past.
 * Serializable: it travels in intents under "appt".
 */
public class DcaAppointment implements Serializable {

    /** The patient the appointment is for, when the backend sends one. */
    public static class AppointmentPatient implements Serializable {
        /**
         * Filled only from JSON; getPatientBirthDate reads this dateOfBirth, which is separate
         * from the outer class's own dateOfBirth field.
         */
        private String id;
        private String name;
        private String dateOfBirth;

        public String getId() { return id; }
        public String getName() { return name; }
        public String getDateOfBirth() { return dateOfBirth; }
    }

    private String id;
    private String appointmentReferenceNumber;
    private String doctorId;
    private String doctorName;
    private String patientId;
    private String patientName;
    private AppointmentPatient patient;
    private String dateOfBirth;
    private String bookedById;
    /**
     * Three separate start strings; getAppointmentDialogMessage formats originalStartTime, not
     * start.
     */
    private String start;
    private String originalStartTime;
    private String originalStartTimeWithOffset;
    /** -1 when no duration was given. */
    private long duration = -1;
    /**
     * Example: initialType PHONE with currentType VIDEO makes wasBookedAsPhone and
     * isCurrentTypeVideo both true, and isVideoAndInProgress becomes true once bookingStatus is
     * IN_PROGRESS.
     */
    private DcaAppointmentType initialType;
    private DcaAppointmentType currentType;
    private DcaAppointmentBookStatus bookingStatus;
    private AppointmentClassification classification;
    private DcaClinicalServiceType clinicalServiceType;
    private DcaDoctorGender doctorGenderSelection;
    private String requestedMobilePhonePrefixId;
    private String requestedMobilePhoneNumber;
    private String countryId;
    private String timezoneId;
    private String triageQuestionsAnswersId;
    /**
     * A primitive, so it reads 0 when the JSON leaves it out.
     */
    private int healthcareProviderType;
    /**
     * Both flags are primitives and read false when absent; the class only passes them through.
     */
    private boolean isJoinable;
    private boolean isUserAbleToJoin;
    /**
     * Boxed, so absence stays null; it is read only through hasPatientAttendedAppointment.
     */
    private Boolean patientAttendedAppointment;

    /**
     * Gson uses this constructor when present, so field initializers run and duration keeps -1
     * when the JSON has no duration.
     */
    public DcaAppointment() {
    }

    /**
     * Plain enum comparison: a null bookingStatus, as after a local build or an unrecognised
     * status string, makes this and isDue false.
     */
    public boolean isInProgress() {
        return bookingStatus == DcaAppointmentBookStatus.APPOINTMENT_BOOK_STATUS_IN_PROGRESS;
    }

    public boolean isDue() {
        return bookingStatus == DcaAppointmentBookStatus.APPOINTMENT_BOOK_STATUS_DUE;
    }

    public boolean isJoinable() {
        return isJoinable;
    }

    public boolean isUserAbleToJoin() {
        return isUserAbleToJoin;
    }

    public boolean isCurrentTypeVideo() {
        return currentType == DcaAppointmentType.APPOINTMENT_TYPE_VIDEO;
    }

    /**
     * True only when both checks hold; an in-progress phone appointment gives false.
     */
    public boolean isVideoAndInProgress() {
        return isCurrentTypeVideo() && isInProgress();
    }

    public boolean isCurrentTypePhone() {
        return currentType == DcaAppointmentType.APPOINTMENT_TYPE_PHONE;
    }

    public boolean wasBookedAsPhone() {
        return initialType == DcaAppointmentType.APPOINTMENT_TYPE_PHONE;
    }

    public boolean wasBookedAsVideo() {
        return initialType == DcaAppointmentType.APPOINTMENT_TYPE_VIDEO;
    }

    public boolean isSpecialistOrDiagnosticAppointment() {
        return currentType == DcaAppointmentType.APPOINTMENT_TYPE_SPECIALIST
                || currentType == DcaAppointmentType.APPOINTMENT_TYPE_DIAGNOSTIC;
    }

    /** A regular GP consultation: booked as video or phone, not a specialist or diagnostic one. */
    public boolean isGBConsultation() {
        // Simply the negation of the specialist-or-diagnostic test, so it is also true for a null
        // currentType or any other type.
        return !isSpecialistOrDiagnosticAppointment();
    }

    /** A null attendance value counts as not attended. */
    public boolean hasPatientAttendedAppointment() {
        return Boolean.TRUE.equals(patientAttendedAppointment);
    }

    public String getAppointmentDialogMessage(Context context) {
        // Fills the resource's two arguments with doctorName and the formatted originalStartTime;
        // the Context is needed only to read the string resource.
        return context.getString(R.string.appointment_due_dialog_message, doctorName,
                DateUtils.getFormattedDateTimeStringWithoutTimezone(originalStartTime));
    }

    public String getPatientBirthDate() {
        // Null when the backend sent no patient object, even if the outer dateOfBirth is set.
        return patient != null ? patient.getDateOfBirth() : null;
    }

    public String getId() { return id; }
    public String getAppointmentReferenceNumber() { return appointmentReferenceNumber; }
    public String getDoctorId() { return doctorId; }
    public String getDoctorName() { return doctorName; }
    public String getPatientId() { return patientId; }
    public String getPatientName() { return patientName; }
    public AppointmentPatient getPatient() { return patient; }
    public String getDateOfBirth() { return dateOfBirth; }
    public String getBookedById() { return bookedById; }
    public String getStart() { return start; }
    public String getOriginalStartTime() { return originalStartTime; }
    public String getOriginalStartTimeWithOffset() { return originalStartTimeWithOffset; }
    /**
     * May return the -1 sentinel; check it before doing arithmetic with the duration.
     */
    public long getDuration() { return duration; }
    public DcaAppointmentType getInitialType() { return initialType; }
    public DcaAppointmentType getCurrentType() { return currentType; }
    public DcaAppointmentBookStatus getBookingStatus() { return bookingStatus; }
    public AppointmentClassification getClassification() { return classification; }
    public DcaClinicalServiceType getClinicalServiceType() { return clinicalServiceType; }
    public DcaDoctorGender getDoctorGenderSelection() { return doctorGenderSelection; }
    public String getRequestedMobilePhonePrefixId() { return requestedMobilePhonePrefixId; }
    public String getRequestedMobilePhoneNumber() { return requestedMobilePhoneNumber; }
    public String getCountryId() { return countryId; }
    public String getTimezoneId() { return timezoneId; }
    public String getTriageQuestionsAnswersId() { return triageQuestionsAnswersId; }
    public int getHealthcareProviderType() { return healthcareProviderType; }

    /**
     * Setters cover only some fields, so an appointment built locally keeps a null booking status
     * and false join flags, and isInProgress and isDue stay false.
     */
    public void setId(String id) { this.id = id; }
    public void setDoctorId(String doctorId) { this.doctorId = doctorId; }
    public void setDoctorName(String doctorName) { this.doctorName = doctorName; }
    public void setOriginalStartTime(String originalStartTime) { this.originalStartTime = originalStartTime; }
    public void setDuration(long duration) { this.duration = duration; }
    public void setInitialType(DcaAppointmentType initialType) { this.initialType = initialType; }
    public void setCurrentType(DcaAppointmentType currentType) { this.currentType = currentType; }
    public void setDoctorGenderSelection(DcaDoctorGender doctorGenderSelection) { this.doctorGenderSelection = doctorGenderSelection; }
    public void setRequestedMobilePhonePrefixId(String requestedMobilePhonePrefixId) { this.requestedMobilePhonePrefixId = requestedMobilePhonePrefixId; }
    public void setRequestedMobilePhoneNumber(String requestedMobilePhoneNumber) { this.requestedMobilePhoneNumber = requestedMobilePhoneNumber; }
    public void setCountryId(String countryId) { this.countryId = countryId; }
    public void setTimezoneId(String timezoneId) { this.timezoneId = timezoneId; }
}
