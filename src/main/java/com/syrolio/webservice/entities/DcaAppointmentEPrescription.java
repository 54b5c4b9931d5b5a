/*
 * Carries an electronic prescription issued during an appointment, and turns it into the shared
 * DcaPrescription form. The medication list, the off-label flag and the generic-medication consent
 * come from the Prescription superclass. The expiry pair implements ExpiringPrescription.
 * DcaAppointmentDetails calls toPrescription when this is the first prescription kind present.
 */
package com.syrolio.webservice.entities;

public class DcaAppointmentEPrescription  extends Prescription implements ExpiringPrescription {

    private String name;
    /**
     * A nullable wrapper that is passed straight into DcaPrescription, so null means "not stated"
     * rather than "not expired".
     */
    private Boolean isExpired;
    private String issued;
    private String expiryDate;
    private DcaPrescriptionStatus status;
    private String dispensedDate;
    private RequestedPharmacy requestedPharmacy;
    private String downloadUrl;

    /**
     * The id argument is always null here. The type is fixed to electronic and the country to
     * unknown. The caller's second argument goes into DcaPrescription's third slot;
     * DcaAppointmentDetails passes a patient name there. dispensedDate and downloadUrl are not
     * passed on.
     */
    public DcaPrescription toPrescription(String appointmentId, String patientId) {
        // The fourteenth to sixteenth arguments are read from the superclass at call time, so
        // later changes to it are not reflected in an already built DcaPrescription.
        return new DcaPrescription(null,
                name,
                patientId,
                issued,
                expiryDate,
                null,
                requestedPharmacy,
                DcaPrescriptionType.PRESCRIPTION_TYPE_ELECTRONIC,
                status,
                appointmentId,
                DcaPrescriptionCountryType.PRESCRIPTION_COUNTRY_TYPE_UNKNOWN,
                isExpired, getPrescriptionMedications(),
                isContainsOffLabelMedications(),
                getGenericMedicationConsent(),
                null);
    }

    public String getDispensedDate() {
        return dispensedDate;
    }

    public String getDownloadUrl() { return downloadUrl; }

    @Override
    public Boolean getExpired() {
        return isExpired;
    }

    @Override
    public String getExpiryDate() {
        return expiryDate;
    }

    public String getIssued() {
        return issued;
    }

    public String getName() {
        return name;
    }

    public RequestedPharmacy getRequestedPharmacy() { return requestedPharmacy; }

    public DcaPrescriptionStatus getStatus() {
        return status;
    }

    public void setDispensedDate(String dispensedDate) {
        this.dispensedDate = dispensedDate;
    }

    public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }

    @Override
    public void setExpired(Boolean expired) {
        this.isExpired = expired;
    }

    @Override
    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setIssued(String issued) {
        this.issued = issued;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequestedPharmacy(RequestedPharmacy requestedPharmacy) { this.requestedPharmacy = requestedPharmacy; }

    public void setStatus(DcaPrescriptionStatus status) {
        this.status = status;
    }

}
