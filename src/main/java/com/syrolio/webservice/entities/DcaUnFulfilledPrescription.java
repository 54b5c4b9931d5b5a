/*
 * Describes a prescription by its id, name, issue and expiry strings, expired flag, appointment
 * id, type and status. The medication list, off-label flag and generic medication consent come
 * from the Prescription base class. toDcaPrescription copies these values into a DcaPrescription
 * together with a reference number that the caller supplies.
 */
package com.syrolio.webservice.entities;

public class DcaUnFulfilledPrescription extends Prescription implements ExpiringPrescription, PatientGuidance {
    private String id;
    private String name;
    private String issued;
    private String expiryDate;
    /**
     * Boxed, so it stays null when no value is set or deserialized, and getExpired can return
     * null.
     */
    private Boolean isExpired;
    private String appointmentId;
    private DcaPrescriptionType type;
    private DcaPrescriptionStatus status;

    /**
     * Getter-style alias for the inherited isContainsOffLabelMedications.
     */
    public boolean getContainsOffLabelMedications() {
        return isContainsOffLabelMedications();
    }

    /**
     * This class has no reference number, so the caller passes it in. The three arguments after
     * expiryDate and the last argument are null, and the country type is fixed to
     * PRESCRIPTION_COUNTRY_TYPE_UNKNOWN. type is not among the values passed.
     */
    public DcaPrescription toDcaPrescription(String referenceNumber) {
        return new DcaPrescription(id, name, referenceNumber, issued, expiryDate, null, null, null, status, appointmentId,
                DcaPrescriptionCountryType.PRESCRIPTION_COUNTRY_TYPE_UNKNOWN, isExpired, getPrescriptionMedications(),
                isContainsOffLabelMedications(), getGenericMedicationConsent(), null);
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    @Override
    public Boolean getExpired() {
        return isExpired;
    }

    @Override
    public String getExpiryDate() {
        return expiryDate;
    }

    public String getId() {
        return id;
    }

    public String getIssued() {
        return issued;
    }

    public String getName() {
        return name;
    }

    public DcaPrescriptionStatus getStatus() {
        return status;
    }

    public DcaPrescriptionType getType() {
        return type;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    @Override
    public void setExpired(Boolean expired) {
        isExpired = expired;
    }

    @Override
    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssued(String issued) {
        this.issued = issued;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStatus(DcaPrescriptionStatus status) {
        this.status = status;
    }

    public void setType(DcaPrescriptionType type) {
        this.type = type;
    }
}
