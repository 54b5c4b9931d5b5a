/*
 * Carries a prescription to be delivered and turns it into the shared DcaPrescription form. Its
 * medication data comes from the Prescription superclass, and its expiry pair implements
 * ExpiringPrescription.
 */
package com.syrolio.webservice.entities;

public class DcaApptDeliveryPrescription extends Prescription
        implements ExpiringPrescription {

    private String name;
    private Boolean isExpired;
    private String issued;
    private String expiryDate;

    public DcaPrescription toDcaPrescription(
            String id,
            String appointmentId,
            String patientId
    ) {
        // Fills fewer values than the electronic conversion: the sixth, seventh (pharmacy) and
        // ninth (status) arguments are null, the type is fixed to delivery and the country to
        // unknown. The caller supplies the id, and DcaAppointmentDetails passes null for it.
        return new DcaPrescription(id,
                name,
                patientId,
                issued,
                expiryDate,
                null,
                null,
                DcaPrescriptionType.PRESCRIPTION_TYPE_DELIVERY,
                null,
                appointmentId,
                DcaPrescriptionCountryType.PRESCRIPTION_COUNTRY_TYPE_UNKNOWN,
                isExpired,
                getPrescriptionMedications(),
                isContainsOffLabelMedications(),
                getGenericMedicationConsent(),
                null);
    }

    @Override
    public Boolean getExpired() {
        return this.isExpired;
    }

    @Override
    public String getExpiryDate() {
        return this.expiryDate;
    }

    public String getIssued() {
        return this.issued;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public void setExpired(Boolean expired) {
        this.isExpired = expired;
    }

    @Override
    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setIssued(String issued) { this.issued = issued; }

    public void setName(String name) {
        this.name = name;
    }

}
