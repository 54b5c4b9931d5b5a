/*
 * Holds the data of one appointment: identifiers, doctor and notes, sharing and cancellation
 * flags, referrals, uploads, follow-up data and five separate prescription payloads. Callers fill
 * it through the setters and then read plain values or a few derived answers, such as whether a
 * follow-up can be shown or whether any referral consents exist. getPrescription picks one of the
 * five prescription payloads, tried in a fixed order, and turns it into a single DcaPrescription.
 * Several fields, such as followUpRequest, shouldDisplayFollowUpRequest, shareNotesWithGp and
 * followUpNumberOfDays, have no setter, so they keep their defaults (null, false or 0) unless
 * something other than these methods fills them.
 */
package com.syrolio.webservice.entities;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.syrolio.helpers.Guard;
import com.syrolio.helpers.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class DcaAppointmentDetails implements Serializable {

    private String appointmentId;
    private ClinicalEncounterDetails clinicalEncounterDetails;
    private DcaApptDoctorDetails doctorDetails;
    private DcaApptNotes appointmentNotes;
    private String triageAnswersReference;
    private String createdOn;
    private boolean shareNotesWithGp;
    private boolean shareNotesWithGuardians;
    private DcaAppointmentGpReferral gpReferral;
    private DcaApptFitNote fitNote;
    private DcaAppointmentEPrescription ePrescription;
    private DcaApptDeliveryPrescription deliveryPrescription;
    private DcaInternationalPrescription internationalPrescription;
    private DcaFaxPrescription faxPrescription;
    private DcaUnFulfilledPrescription unFulfilledPrescription;
    private List<DcaAppointmentReferralConsent> referralConsents;
    private DcaFollowUpRequest followUpRequest;
    /**
     * A wrapper Boolean, so it can be null; followUpAvailable treats null the same as false.
     */
    private Boolean shouldDisplayFollowUpRequest;
    /**
     * Also nullable; read through hasPatientAttendedAppointment, which maps null to false and so
     * avoids the NullPointerException that unboxing null would throw.
     */
    private Boolean patientAttendedAppointment;
    private List<String> diagnosticsTestOrder;
    private DcaFollowUpFromAppointmentDetails followUpFromAppointmentDetails;
    /**
     * Left null by both constructors and only set through setClinicalEncounterList, so readers
     * must handle null.
     */
    @Nullable
    private List<ClinicalEncounter> clinicalEncounterList;
    private List<DcaAppointmentSpecialistReferral> specialistReferrals;
    private List<DcaUpload> uploads;
    private int healthcareProviderType;
    private String patientAddress;
    private String patientPostcode;
    private int followUpNumberOfDays;
    private ArrayList<DcaAdvisoryDocument> advisoryDocuments;
    private boolean isReschedulable;
    private boolean isCancelable;
    private boolean isEntitlementNonRefundableOnCancelation;
    /**
     * A stored flag that nothing derives from the prescription fields; hasPendingPrescription
     * returns it as set, even when every prescription payload is null.
     */
    private boolean hasPendingPrescriptions;
    private boolean askForUserFeedback;

    /**
     * Leaves every field at its Java default: references null, booleans false, ints 0.
     */
    public DcaAppointmentDetails(){}

    /**
     * Returns a new instance on each call, so callers never share state. In it followUpAvailable
     * is false, getPrescription returns null and getGpReferralId returns the helper's empty
     * string.
     */
    public static DcaAppointmentDetails empty() {
        return new DcaAppointmentDetails();
    }

    public boolean followUpAvailable() {
        // Both conditions must hold. A request with a null or FALSE display flag gives false, and
        // so does a TRUE flag with no request.
        return getFollowUpRequest() != null && Boolean.TRUE.equals(getShouldDisplayFollowUpRequest());
    }

    @NonNull
    public String getConcatenatedDiagnosticsTestOrders() {
        // For ["A", "B"] the result is "A, B". A null or empty list gives "" rather than null,
        // which keeps the @NonNull promise.
        return Guard.notNullOrEmpty(getDiagnosticsTestOrderList()) ?
                StringUtils.join(getDiagnosticsTestOrderList(), ", ") : "";
    }

    @NonNull
    public String getGpReferralId() {
        // With no referral this returns StringHelper's empty string; otherwise it returns the
        // referral's doctor id unchanged.
        if (gpReferral == null) {
            return StringHelper.getEmptyString();
        }

        return gpReferral.getDoctorId();
    }

    @Nullable
    public DcaPrescription getPrescription(String patientName) {
        DcaPrescription prescription = null;

        // The first non-null payload wins: electronic, then delivery, international, fax and
        // unfulfilled. For example, with both ePrescription and faxPrescription set, the
        // electronic one is returned and the fax one is ignored.
        if (ePrescription != null) {
            prescription = ePrescription.toPrescription(appointmentId, patientName);
        } else if (deliveryPrescription != null) {
            prescription = deliveryPrescription.toDcaPrescription(
                null, appointmentId, patientName);
        } else if (internationalPrescription != null) {
            prescription = internationalPrescription.toDcaPrescription(null, appointmentId);
        } else if (faxPrescription != null) {
            prescription = faxPrescription.toDcaPrescription(null, appointmentId);
        } else if (unFulfilledPrescription != null) {
            // Only this last fallback is built without the appointment id.
            prescription = unFulfilledPrescription.toDcaPrescription(patientName);
        }

        return prescription;
    }

    public boolean hasAnyReferralConsents() {
        // True only when the consent list is present and, by Guard's check, not empty.
        return Guard.notNullOrEmpty(getReferralConsents());
    }

    public boolean hasPatientAttendedAppointment() {
        // The null check has to come first, because the second call unboxes the Boolean.
        return getPatientAttendedAppointment() != null && getPatientAttendedAppointment();
    }

    public boolean noCollectionPrescriptionAvailable() {
        // Looks at only three of the five payloads. A set delivery or unfulfilled prescription
        // does not change the result, so this can be true while getPrescription still returns one
        // of those.
        return getFaxPrescription() == null
                && getePrescription() == null
                && getInternationalPrescription() == null;
    }

    public boolean noSpecialistReferrals() {
        // A null list and an empty list both count as having no specialist referrals.
        return getSpecialistReferrals() == null || getSpecialistReferrals().size() == 0;
    }

    public boolean noUploadsAvailable() {
        // Null and empty are treated the same way, as in noSpecialistReferrals.
        return getUploads() == null || getUploads().size() == 0;
    }

    public ArrayList<DcaAdvisoryDocument> getAdvisoryDocuments() { return advisoryDocuments; }

    public String getAppointmentId() { return appointmentId; }

    public DcaApptNotes getAppointmentNotes() { return appointmentNotes; }

    public boolean getAskForUserFeedback() {
        return askForUserFeedback;
    }

    public ClinicalEncounterDetails getClinicalEncounterDetails() { return clinicalEncounterDetails; }

    @Nullable
    public List<ClinicalEncounter> getClinicalEncounterList() {
        return clinicalEncounterList;
    }

    public String getCreatedOn() { return createdOn; }

    public DcaApptDeliveryPrescription getDeliveryPrescription() {
        return deliveryPrescription;
    }

    /**
     * Returns the field diagnosticsTestOrder itself, not a copy, so changes made to the returned
     * list show up here.
     */
    public List<String> getDiagnosticsTestOrderList() { return diagnosticsTestOrder; }

    public DcaApptDoctorDetails getDoctorDetails() {
        return doctorDetails;
    }

    public DcaFaxPrescription getFaxPrescription() {
        return faxPrescription;
    }

    public DcaApptFitNote getFitNote() { return fitNote; }

    public DcaFollowUpFromAppointmentDetails getFollowUpFromAppointmentDetails() {
        return followUpFromAppointmentDetails;
    }

    public int getFollowUpNumberOfDays() { return followUpNumberOfDays; }

    public DcaFollowUpRequest getFollowUpRequest() {
        return followUpRequest;
    }

    @Nullable
    public DcaAppointmentGpReferral getGpReferral() { return gpReferral; }

    public int getHealthcareProviderType() {
        return healthcareProviderType;
    }

    public DcaInternationalPrescription getInternationalPrescription() {
        return internationalPrescription;
    }

    public String getPatientAddress() { return patientAddress; }

    public Boolean getPatientAttendedAppointment() {
        return patientAttendedAppointment;
    }

    public String getPatientPostcode() { return patientPostcode; }

    public List<DcaAppointmentReferralConsent> getReferralConsents() { return referralConsents; }

    public boolean getShareNotesWithGp() { return shareNotesWithGp; }

    public boolean getShareNotesWithGuardians() { return shareNotesWithGuardians; }

    public Boolean getShouldDisplayFollowUpRequest() { return shouldDisplayFollowUpRequest; }

    public List<DcaAppointmentSpecialistReferral> getSpecialistReferrals() { return specialistReferrals; }

    public String getTriageAnswersReference() {
        return triageAnswersReference;
    }

    public DcaUnFulfilledPrescription getUnFulfilledPrescription() {
        return unFulfilledPrescription;
    }

    public List<DcaUpload> getUploads() { return uploads; }

    public DcaAppointmentEPrescription getePrescription() {
        return ePrescription;
    }

    public boolean hasFulfilledPrescriptions() {
        // Counts four payload kinds and leaves out unFulfilledPrescription. Unlike
        // noCollectionPrescriptionAvailable it does include the delivery prescription.
        return ePrescription != null || deliveryPrescription != null
                || faxPrescription != null || internationalPrescription != null;
    }

    public boolean hasPendingPrescription() {
        return hasPendingPrescriptions;
    }

    public boolean isCancelable() { return isCancelable; }

    public boolean isEntitlementNonRefundableOnCancelation() {
        return isEntitlementNonRefundableOnCancelation;
    }

    public boolean isReschedulable() { return isReschedulable; }

    public void setAdvisoryDocuments(ArrayList<DcaAdvisoryDocument> advisoryDocuments) {
        this.advisoryDocuments = advisoryDocuments;
    }

    public void setAppointmentId(String appointmentId) { this.appointmentId = appointmentId; }

    public void setAppointmentNotes(DcaApptNotes appointmentNotes) {
        this.appointmentNotes = appointmentNotes;
    }

    public void setAskForUserFeedback(boolean askForUserFeedback) {
        this.askForUserFeedback = askForUserFeedback;
    }

    public void setCancelable(boolean isCancelable) { this.isCancelable = isCancelable; }

    public void setClinicalEncounterDetails(ClinicalEncounterDetails clinicalEncounterDetails) {
        this.clinicalEncounterDetails = clinicalEncounterDetails;
    }

    public void setClinicalEncounterList(@Nullable List<ClinicalEncounter> clinicalEncounterList) {
        this.clinicalEncounterList = clinicalEncounterList;
    }

    public void setCreatedOn(String createdOn) { this.createdOn = createdOn; }

    /**
     * Sets unFulfilledPrescription, which getPrescription uses only when the other four payloads
     * are null.
     */
    public void setDcaUnfulfilledPrescription(
            DcaUnFulfilledPrescription unfulfilledPrescriptionPayload
    ) {
        this.unFulfilledPrescription = unfulfilledPrescriptionPayload;
    }

    public void setDeliveryPrescription(DcaApptDeliveryPrescription deliveryPrescription) {
        this.deliveryPrescription = deliveryPrescription;
    }

    public void setDiagnosticsTestOrder(List<String> diagnosticsTestsList) {
        this.diagnosticsTestOrder = diagnosticsTestsList;
    }

    public void setDoctorDetails(DcaApptDoctorDetails doctorDetails) {
        this.doctorDetails = doctorDetails;
    }

    public void setFaxPrescription(DcaFaxPrescription dcaFaxPrescription) {
        this.faxPrescription = dcaFaxPrescription;
    }

    public void setFitNote(DcaApptFitNote fitNote) { this.fitNote = fitNote; }

    public void setGpReferral(DcaAppointmentGpReferral gpReferral)
    { this.gpReferral = gpReferral; }

    public void setHasPendingPrescriptions(boolean value) {
        this.hasPendingPrescriptions = value;
    }

    public void setHealthcareProviderType(int healthcareProviderType) {
        this.healthcareProviderType = healthcareProviderType;
    }

    public void setInternationalPrescription(
            DcaInternationalPrescription internationalPrescription
    ) {
        this.internationalPrescription = internationalPrescription;
    }

    public void setPatientAddress(String patientAddress) {
        this.patientAddress = patientAddress;
    }

    public void setPatientAttendedAppointment(Boolean patientAttendedAppointment) {
        this.patientAttendedAppointment = patientAttendedAppointment;
    }

    public void setPatientPostcode(String patientPostcode) {
        this.patientPostcode = patientPostcode;
    }

    public void setReferralConsents(List<DcaAppointmentReferralConsent> referralConsents) {
        this.referralConsents = referralConsents;
    }

    public void setReschedulable(boolean reschedulable) {
        this.isReschedulable = reschedulable;
    }

    /**
     * Accepts only an ArrayList, although the field and its getter use the List type.
     */
    public void setSpecialistReferrals(ArrayList<DcaAppointmentSpecialistReferral> specialistReferrals) {
        this.specialistReferrals = specialistReferrals;
    }

    public void setTriageAnswersReference(String triageAnswersReference) {
        this.triageAnswersReference = triageAnswersReference;
    }

    public void setUploads(List<DcaUpload> uploads) { this.uploads = uploads; }

    public void setePrescription(DcaAppointmentEPrescription ePrescription) {
        this.ePrescription = ePrescription;
    }

}
