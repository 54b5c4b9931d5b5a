/*
 * Holds the details of one appointment booking as a Serializable bean that Gson can map. Callers
 * fill it through setters and read it back through getters. Besides plain accessors, it turns the
 * appointment type and the doctor-gender choice into display strings. switchAppointmentTypeToVideo
 * changes the type and drops the phone details that only a phone booking uses. No setter checks
 * its input, so any field can be null except the primitive duration.
 */
package com.syrolio.webservice.entities;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Map;

public class DcaBookAppointment implements Serializable {

    /**
     * Starts at -1 rather than 0, so a booking whose duration was never set reads back -1 from
     * getDuration.
     */
    private long duration = -1;
    private String appointmentId;
    private DcaAppointmentType type;
    /**
     * Gson reads and writes this field under the JSON key doctorEquipmentId, while the Java
     * accessors call it doctorId. Renaming the Java field leaves the JSON key alone, but removing
     * the annotation would change the key to doctorId.
     */
    @SerializedName("doctorEquipmentId")
    private String doctorId;
    private String countryId;
    private String patientId;
    private String symptoms;
    private String healthConcernId;
    private String healthConcernName;
    private String healthConcernOther;
    /**
     * Boxed Boolean, so it stays null until set, and unboxing it into a boolean before then throws
     * a NullPointerException; the same holds for the other Boolean and Integer fields here.
     */
    private Boolean doNotShareNotesWithGp;
    private DcaClinicalServiceType clinicalServiceType;
    private String provisionalId;
    private String mobilePhoneNumber;
    private String mobilePhonePrefixId;
    private String doctorName;
    private String patientName;
    private String requestedTime;
    /**
     * Gson uses the field name timeZoneId as the JSON key, while the accessors spell it
     * getTimezoneId and setTimezoneId.
     */
    private String timeZoneId;
    /**
     * Kept apart from requestedTime: no method here copies one into the other, so each must be set
     * on its own.
     */
    private String firstEnteredRequestedTime;
    private String date;
    /**
     * setAnswer stores the caller's map reference and getAnswer returns that same reference, so a
     * change made through either caller's map shows up in the other.
     */
    private Map<String, Boolean> answer;
    private Boolean acceptedUKJurisdiction;

    private DcaDoctorGender doctorGenderSelection;
    private Integer partner;
    private Boolean isFollowUpAppointment;
    private String followUpFromAppointmentId;

    /**
     * Maps each listed DcaDoctorGender constant to a fixed English label; for example,
     * DOCTOR_GENDER_FEMALE gives "Female". Any enum value missing from the switch falls to the
     * default and gives an empty string.
     */
    @NonNull
    public String getDoctorGenderName() {
        if (doctorGenderSelection == null) return null;

        switch (doctorGenderSelection) {
            case DOCTOR_GENDER_ANY:
                return "Any";
            case DOCTOR_GENDER_FEMALE:
                return "Female";
            case DOCTOR_GENDER_MALE:
                return "Male";
            case DOCTOR_SPECIFIC:
                return "Specific";
            default:
                return "";
        }
    }

    /**
     * Maps APPOINTMENT_TYPE_PHONE to "phone" and APPOINTMENT_TYPE_VIDEO to "video", in lower case,
     * unlike the capitalised gender labels. Any other type value gives an empty string.
     */
    @NonNull
    public String getTypeName() {
        if (type == null) return null;

        switch (type) {
            case APPOINTMENT_TYPE_PHONE:
                return "phone";
            case APPOINTMENT_TYPE_VIDEO:
                return "video";
            default:
                return "";
        }
    }

    /**
     * True only when type is exactly APPOINTMENT_TYPE_PHONE, so a null type gives false.
     */
    public boolean isPhone() {
        return type == DcaAppointmentType.APPOINTMENT_TYPE_PHONE;
    }
    /**
     * Changes the type and clears both phone fields in one step, so the booking never pairs the
     * video type with leftover phone details.
     */
    public void switchAppointmentTypeToVideo() {
        type = DcaAppointmentType.APPOINTMENT_TYPE_VIDEO;
        // The number and its prefix are cleared together, so both getters return null afterwards.
        // Calling setType alone would keep the old phone details, and Gson would still write them
        // out.
        mobilePhoneNumber = null;
        mobilePhonePrefixId = null;
    }

    public Boolean getAcceptedUKJurisdiction() {
        return acceptedUKJurisdiction;
    }

    public Map<String, Boolean> getAnswer() {
        return answer;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    @NonNull
    public DcaClinicalServiceType getClinicalServiceType() {
        return clinicalServiceType;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getDate() {
        return date;
    }

    public Boolean getDoNotShareNotesWithGp() {
        return doNotShareNotesWithGp;
    }

    public DcaDoctorGender getDoctorGenderSelection() {
        return doctorGenderSelection;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public long getDuration() {
        return duration;
    }

    public String getFirstEnteredRequestedTime() {
        return firstEnteredRequestedTime;
    }

    public String getFollowUpFromAppointmentId() {
        return followUpFromAppointmentId;
    }

    public String getHealthConcernId() {
        return healthConcernId;
    }

    public String getHealthConcernName() {
        return healthConcernName;
    }

    public String getHealthConcernOther() {
        return healthConcernOther;
    }

    public Boolean getIsFollowUpAppointment() {
        return isFollowUpAppointment;
    }

    public String getMobilePhoneNumber() {
        return mobilePhoneNumber;
    }

    public String getMobilePhonePrefixId() {
        return mobilePhonePrefixId;
    }

    public Integer getPartner() {
        return partner;
    }

    public String getPatientId() {
        return patientId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String getProvisionalId() {
        return provisionalId;
    }

    public String getRequestedTime() {
        return requestedTime;
    }

    public String getSymptoms() {
        return symptoms;
    }

    public String getTimezoneId() {
        return timeZoneId;
    }

    public DcaAppointmentType getType() {
        return type;
    }

    public void setAcceptedUKJurisdiction(Boolean acceptedUKJurisdiction) {
        this.acceptedUKJurisdiction = acceptedUKJurisdiction;
    }

    public void setAnswer(Map<String, Boolean> answer) {
        this.answer = answer;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public void setClinicalServiceType(DcaClinicalServiceType clinicalServiceType) {
        this.clinicalServiceType = clinicalServiceType;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDoNotShareNotesWithGp(Boolean doNotShareNotesWithGp) {
        this.doNotShareNotesWithGp = doNotShareNotesWithGp;
    }

    public void setDoctorGenderSelection(DcaDoctorGender doctorGenderSelection) {
        this.doctorGenderSelection = doctorGenderSelection;
    }

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }

    public void setDoctorName(String doctorName) {
        this.doctorName = doctorName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFirstEnteredRequestedTime(String firstEnteredRequestedTime) {
        this.firstEnteredRequestedTime = firstEnteredRequestedTime;
    }

    /**
     * Writes isFollowUpAppointment. This setter's name drops the "Is" that the getter
     * getIsFollowUpAppointment keeps, so code looking for a matching get/set pair by name will not
     * find one.
     */
    public void setFollowUpAppointment(Boolean followUpAppointment) {
        isFollowUpAppointment = followUpAppointment;
    }

    public void setFollowUpFromAppointmentId(String followUpFromAppointmentId) {
        this.followUpFromAppointmentId = followUpFromAppointmentId;
    }

    public void setHealthConcernId(String healthConcernId) {
        this.healthConcernId = healthConcernId;
    }

    public void setHealthConcernName(String healthConcernName) {
        this.healthConcernName = healthConcernName;
    }

    public void setHealthConcernOther(String healthConcernOther) {
        this.healthConcernOther = healthConcernOther;
    }

    public void setMobilePhoneNumber(String mobilePhoneNumber) {
        this.mobilePhoneNumber = mobilePhoneNumber;
    }

    public void setMobilePhonePrefixId(String mobilePhonePrefixId) {
        this.mobilePhonePrefixId = mobilePhonePrefixId;
    }

    public void setPartner(Integer partner) {
        this.partner = partner;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public void setProvisionalId(String provisionalId) {
        this.provisionalId = provisionalId;
    }

    public void setRequestedTime(String requestedTime) {
        this.requestedTime = requestedTime;
    }

    public void setSymptoms(String symptoms) {
        this.symptoms = symptoms;
    }

    public void setTimezoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public void setType(DcaAppointmentType type) {
        this.type = type;
    }
}
