/*
 * Holds one prescription with its identifiers, dates, patient, pharmacy, status, type, country
 * type and international delivery details. Medications, the off-label flag and generic consent are
 * stored through the Prescription superclass. The expiry accessors override ExpiringPrescription.
 * The consultation type is kept as an int and turned into DcaConsultationType only when it is
 * read.
 */
package com.syrolio.webservice.entities;

import java.util.List;

public class DcaPrescription extends Prescription implements ExpiringPrescription {

    private String appointmentId;
    private String currentFulfillerFullName;
    private String expiryDate;
    private String id;
    private String internationalDeliveryAddress;
    private String internationalDeliveryContactPhoneNumber;
    private String internationalLocation;
    private String issued;
    private String name;
    private String patientFullName;
    private String patientId;
    /**
     * Boxed, so setExpired can store null. The full constructor takes a primitive boolean, so a
     * value set there is never null.
     */
    private Boolean isExpired;

    private DcaPrescriptionCountryType countryPrescriptionType;
    private DcaPrescriptionStatus status;
    private DcaPrescriptionType type;
    private RequestedPharmacy requestedPharmacy;
    private String treatmentRequestReferenceNumber;

    /**
     * Has a getter but no setter in this class, and starts as false.
     */
    private boolean isLockedForFulfillment;

    /**
     * ID of the quick consultation that this {@link DcaPrescription} belongs to.
     */
    private String quickConsultationId;

    /**
     * The type of consultation associated with this prescription.
     */
    private int consultationType;

    /**
     * The type of the healthcare provider that issued this prescription.
     */
    private int prescriberHealthcareProviderType;

    /**
     * Sets the country type to UNKNOWN so that it is not null. Every other field keeps its Java
     * default.
     */
    @Deprecated
    public DcaPrescription() {
        countryPrescriptionType = DcaPrescriptionCountryType.PRESCRIPTION_COUNTRY_TYPE_UNKNOWN;
    }

    /**
     * Does not set currentFulfillerFullName, patientId, quickConsultationId, consultationType or
     * the prescriber provider type. These keep their defaults until their setters are called.
     */
    public DcaPrescription(String id, String name,
                    String patientFullName,
                    String issued,
                    String expiryDate,
                    String internationalLocation,
                    RequestedPharmacy requestedPharmacy,
                    DcaPrescriptionType type,
                    DcaPrescriptionStatus status,
                    String appointmentId,
                    DcaPrescriptionCountryType countryPrescriptionType,
                    boolean isExpired,
                    List<DcaMedication> medications,
                    boolean isContainOffLable,
                    GenericMedicationConsentSchema consentSchema,
                    String treatmentRequestReferenceNumber
    ) {
        this.id = id;
        this.name = name;
        this.patientFullName = patientFullName;
        this.issued = issued;
        this.expiryDate = expiryDate;
        this.internationalLocation = internationalLocation;
        this.requestedPharmacy = requestedPharmacy;
        this.type = type;
        this.status = status;
        this.appointmentId = appointmentId;
        this.countryPrescriptionType = countryPrescriptionType;
        this.isExpired = isExpired;
        // Medications, off-label flag and consent go through the superclass setters because those
        // fields are not declared here.
        setPrescriptionMedications(medications);
        setContainsOffLabelMedications(isContainOffLable);
        setGenericMedicationConsent(consentSchema);
        // Both delivery fields start as null. Callers building an international prescription set
        // them afterwards through their setters.
        this.internationalDeliveryContactPhoneNumber = null;
        this.internationalDeliveryAddress = null;
        this.treatmentRequestReferenceNumber = treatmentRequestReferenceNumber;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public DcaPrescriptionCountryType getCountryPrescriptionType() {
        return countryPrescriptionType;
    }

    public String getCurrentFulfillerFullName() {
        return currentFulfillerFullName;
    }

    @Override
    public Boolean getExpired() {
        return isExpired;
    }

    @Override
    public String getExpiryDate() {
        return expiryDate;
    }

    /**
     * Returns the raw int prescriber type, which is 0 unless setHealthcareProviderType was called.
     */
    public int getHealthcareProviderType() {
        return prescriberHealthcareProviderType;
    }

    public String getInternationalDeliveryAddress() {
        return internationalDeliveryAddress;
    }

    public String getInternationalDeliveryContactPhoneNumber() {
        return internationalDeliveryContactPhoneNumber;
    }

    public String getInternationalLocation() {
        return internationalLocation;
    }

    public String getIssuedDate() {
        return issued;
    }

    public String getPatientFullName() {
        return patientFullName;
    }

    public String getPatientId() {
        return patientId;
    }

    /**
     * The prescription id is stored in the field named id, which both getPrescriptionId and
     * setPrescriptionId use.
     */
    public String getPrescriptionId() {
        return id;
    }

    public String getPrescriptionName() {
        return name;
    }

    public DcaPrescriptionStatus getPrescriptionStatus() {
        return status;
    }

    public DcaPrescriptionType getPrescriptionType() {
        return type;
    }

    public String getQuickConsultationId() {
        return quickConsultationId;
    }

    public RequestedPharmacy getRequestedPharmacy() {
        return requestedPharmacy;
    }

    public String getTreatmentRequestReferenceNumber() {
        return treatmentRequestReferenceNumber;
    }

    public boolean isLockedForFulfillment() {
        return isLockedForFulfillment;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    public void setConsultationType(int consultationType) {
        this.consultationType = consultationType;
    }

    @Override
    public void setExpired(Boolean isExpired) {
        this.isExpired = isExpired;
    }

    @Override
    public void setExpiryDate(String value) {
        this.expiryDate = value;
    }

    public void setHealthcareProviderType(int prescriberHealthcareProviderType) {
        this.prescriberHealthcareProviderType = prescriberHealthcareProviderType;
    }

    public void setInternationalDeliveryAddress(String internationalDeliveryAddress) {
        this.internationalDeliveryAddress = internationalDeliveryAddress;
    }

    public void setInternationalDeliveryContactPhoneNumber(String internationalDeliveryContactPhoneNumber) {
        this.internationalDeliveryContactPhoneNumber = internationalDeliveryContactPhoneNumber;
    }

    public void setIssuedDate(String issued) {
        this.issued = issued;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void setPrescriptionId(String prescriptionId) {
        this.id = prescriptionId;
    }

    public void setPrescriptionName(String name) {
        this.name = name;
    }

    public void setQuickConsultationId(String quickConsultationId) {
        this.quickConsultationId = quickConsultationId;
    }

    /**
     * Converts the stored int through DcaConsultationType.Companion.from on every call. If
     * setConsultationType was never called, the value converted is 0.
     */
    public DcaConsultationType getConsultationType() {
        return DcaConsultationType.Companion.from(consultationType);
    }
}
