/*
 * Holds a fax prescription's issue and expiry dates, patient name, prescription name, requested
 * pharmacy and flags, on top of what Prescription holds. It implements ExpiringPrescription
 * through the expiry accessors. toDcaPrescription turns it into the general DcaPrescription form,
 * combining its own fields with the inherited medication data.
 */
package com.syrolio.webservice.entities;

public class DcaFaxPrescription extends Prescription implements ExpiringPrescription {

    private boolean isDownloadable;
    /**
     * Boxed Boolean, so it stays null until set; getExpired and toDcaPrescription pass that null
     * on as it is.
     */
    private Boolean isExpired;
    private String expiryDate;
    private String issuedDate;
    private String patientFullName;
    private String prescriptionName;
    private RequestedPharmacy requestedPharmacy;
    /**
     * Has a getter but no setter in this class.
     */
    private boolean wasTypeChanged;

    /**
     * The caller supplies prescriptionId and doctorId, since neither is stored here. Type FAX and
     * country type UNKNOWN are fixed, four positions get null, and medications, the off-label flag
     * and generic consent come from inherited Prescription getters. isDownloadable and
     * wasTypeChanged are not passed. Several adjacent positions are Strings, so swapping two of
     * them still compiles but fills the wrong DcaPrescription fields.
     */
    public DcaPrescription toDcaPrescription(String prescriptionId,
                                             String doctorId) {

        return new DcaPrescription(prescriptionId,
                prescriptionName,
                patientFullName,
                issuedDate,
                expiryDate,
                null,
                requestedPharmacy,
                DcaPrescriptionType.PRESCRIPTION_TYPE_FAX,
                null,
                doctorId,
                DcaPrescriptionCountryType.PRESCRIPTION_COUNTRY_TYPE_UNKNOWN,
                isExpired,
                getPrescriptionMedications(),
                isContainsOffLabelMedications(),
                getGenericMedicationConsent(),
                null);
    }

    @Override
    public Boolean getExpired() {
        return isExpired;
    }

    @Override
    public String getExpiryDate() {
        return expiryDate;
    }

    public String getIssuedDate() {
        return issuedDate;
    }

    public String getPatientFullName() {
        return patientFullName;
    }

    public String getPrescriptionName() {
        return prescriptionName;
    }

    public RequestedPharmacy getRequestedPharmacy() {
        return requestedPharmacy;
    }

    public boolean getWasTypeChanged() {
        return wasTypeChanged;
    }

    public boolean isDownloadable() {
        return isDownloadable;
    }

    public void setDownloadable(boolean downloadable) {
        isDownloadable = downloadable;
    }

    @Override
    public void setExpired(Boolean expired) {
        isExpired = expired;
    }

    @Override
    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setIssuedDate(String issuedDate) {
        this.issuedDate = issuedDate;
    }

    public void setPatientFullName(String patientFullName) {
        this.patientFullName = patientFullName;
    }

    public void setPrescriptionName(String prescriptionName) {
        this.prescriptionName = prescriptionName;
    }

    public void setRequestedPharmacy(RequestedPharmacy requestedPharmacy) {
        this.requestedPharmacy = requestedPharmacy;
    }

}
