/*
 * Abstract Serializable base: the medicines, the off-label flag and the generic consent are set
 * through setters, while the patient guidance text has only a getter.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;
import java.util.List;

/**
 * What every kind of prescription carries: the medicines, whether any is prescribed off-label,
 * the patient's answer on generic medicines, and guidance text for the patient.
 */
public abstract class Prescription implements Serializable {
    /**
     * The getter returns this list itself, so a caller that changes it changes the prescription.
     */
    private List<DcaMedication> prescriptionMedications;
    /**
     * This is a primitive, so it reads false when it was never set.
     */
    private boolean containsOffLabelMedications;
    private GenericMedicationConsentSchema genericMedicationConsent;
    /**
     * This field has no setter and is private, so nothing in this class or its subclasses assigns
     * it, and it stays null unless reflection-based mapping fills it.
     */
    private String patientGuidanceText;

    public List<DcaMedication> getPrescriptionMedications() { return prescriptionMedications; }
    public boolean isContainsOffLabelMedications() { return containsOffLabelMedications; }
    public GenericMedicationConsentSchema getGenericMedicationConsent() { return genericMedicationConsent; }
    public String getPatientGuidanceText() { return patientGuidanceText; }

    public void setPrescriptionMedications(List<DcaMedication> prescriptionMedications) {
        this.prescriptionMedications = prescriptionMedications;
    }

    public void setContainsOffLabelMedications(boolean containsOffLabelMedications) {
        this.containsOffLabelMedications = containsOffLabelMedications;
    }

    public void setGenericMedicationConsent(GenericMedicationConsentSchema genericMedicationConsent) {
        this.genericMedicationConsent = genericMedicationConsent;
    }
}
