/*
 * Holds the details of one international prescription, including delivery address, contact phone
 * number, country type, expiry and a downloadable flag. It converts itself into a DcaPrescription
 * of the international type through toDcaPrescription. The expiry getters and setters override
 * ExpiringPrescription. Medications, off-label flag and generic consent come from the Prescription
 * superclass.
 */
package com.syrolio.webservice.entities;

public class DcaInternationalPrescription extends Prescription implements ExpiringPrescription {

    private String contactPhoneNumber;
    private DcaPrescriptionCountryType countryPrescriptionType;
    private String deliveryAddress;
    /**
     * Marks {@link DcaInternationalPrescription} as downloadable - {@link #isDownloadable()}.
     */
    private boolean isDownloadable;

    /**
     * Boxed, so it can be null until setExpired is called, unlike the primitive isDownloadable
     * flag.
     */
    private Boolean isExpired;
    private String expiryDate;
    private String issuedDate;
    private String patientFullName;
    private String prescriptionName;

    /**
     * Builds an international DcaPrescription from this object's fields. The location is fixed to
     * "Location", and there is no requested pharmacy, status or treatment reference number. The
     * appointment id is taken from the caller.
     */
    public DcaPrescription toDcaPrescription(String currentFulfillerFullName, String appointmentId) {
        // getExpired() returns a Boolean but the constructor parameter is a primitive boolean, so
        // a null expired flag throws NullPointerException when it is unboxed.
        final DcaPrescription dcaPrescription = new DcaPrescription(
                currentFulfillerFullName,
               getPrescriptionName(),
                getPatientFullName(),
                getIssuedDate(),
                getExpiryDate(),
                "Location",
                null,
                DcaPrescriptionType.PRESCRIPTION_TYPE_INTERNATIONAL,
                null,
                appointmentId,
                getCountryPrescriptionType(),
                getExpired(),
                getPrescriptionMedications(), isContainsOffLabelMedications(),
                getGenericMedicationConsent(),
                null
        );

        // Both delivery fields are set after construction because the DcaPrescription constructor
        // always sets them to null.
        dcaPrescription.setInternationalDeliveryAddress(getDeliveryAddress());
        dcaPrescription.setInternationalDeliveryContactPhoneNumber(getContactPhoneNumber());

        return dcaPrescription;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public DcaPrescriptionCountryType getCountryPrescriptionType() {
        return countryPrescriptionType;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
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
    public void setExpiryDate(String value) {
        this.expiryDate = value;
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
}
