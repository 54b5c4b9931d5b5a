/*
 * Holds a patient's full medical history for the screens: four sections share
 * DcaMedicalHistoryItem, medications use DcaCurrentMedication with a dosage, and social history
 * and body measurements have their own types. Only the two UI binding lists have setters; every
 * other field is read-only here. Getters return the stored lists themselves, not copies, so a
 * caller that edits one changes this object.
 */
package com.syrolio.webservice.entities;

import com.syrolio.models.AccessiblePatientUiBinding;
import com.syrolio.presentation.entity.DiagnosticTestGroupUiBinding;

import java.io.Serializable;
import java.util.List;

/**
 * A patient's medical history. The two UI binding lists are filled in by the screen, not the server.
 */
public class DcaMedicalHistory implements Serializable {
    private String patientId;
    private List<DcaMedicalHistoryItem> currentMedicalConditions;
    private List<DcaMedicalHistoryItem> pastMedicalConditions;
    private List<DcaCurrentMedication> currentMedications;
    private List<DcaMedicalHistoryItem> allergies;
    private List<DcaMedicalHistoryItem> familyHistory;
    private DcaSocialHistory socialHistory;
    private DcaBodyMeasurementsHistory bodyMeasurements;
    /**
     * Marked transient, so Java serialization skips both binding lists: an instance restored from
     * its Serializable form has them null, and they must be set again.
     */
    private transient List<AccessiblePatientUiBinding> accessiblePatientUiBindings;
    private transient List<DiagnosticTestGroupUiBinding> diagnosticTestGroupUiBindings;

    public String getPatientId() { return patientId; }
    public List<DcaMedicalHistoryItem> getCurrentMedicalConditions() { return currentMedicalConditions; }
    public List<DcaMedicalHistoryItem> getPastMedicalConditions() { return pastMedicalConditions; }
    public List<DcaCurrentMedication> getCurrentMedications() { return currentMedications; }
    public List<DcaMedicalHistoryItem> getAllergies() { return allergies; }
    public List<DcaMedicalHistoryItem> getFamilyHistory() { return familyHistory; }
    public DcaSocialHistory getSocialHistory() { return socialHistory; }
    /**
     * May be null; use its hasHeight and hasWeight checks before reading values.
     */
    public DcaBodyMeasurementsHistory getBodyMeasurements() { return bodyMeasurements; }
    public List<AccessiblePatientUiBinding> getAccessiblePatientUiBindings() { return accessiblePatientUiBindings; }
    public List<DiagnosticTestGroupUiBinding> getDiagnosticTestGroupUiBindings() { return diagnosticTestGroupUiBindings; }

    public void setAccessiblePatientUiBindings(List<AccessiblePatientUiBinding> accessiblePatientUiBindings) {
        this.accessiblePatientUiBindings = accessiblePatientUiBindings;
    }

    public void setDiagnosticTestGroupUiBindings(List<DiagnosticTestGroupUiBinding> diagnosticTestGroupUiBindings) {
        this.diagnosticTestGroupUiBindings = diagnosticTestGroupUiBindings;
    }
}
