package com.syrolio.webservice.entities;

import java.util.List;

/**
 * Body of a medical history section update: the patient and the section's items.
 */
public class DcaMedicalHistoryItems {
    private final String patientId;
    private final List<DcaMedicalHistoryItem> items;

    public DcaMedicalHistoryItems(String patientId, List<DcaMedicalHistoryItem> items) {
        this.patientId = patientId;
        this.items = items;
    }

    public String getPatientId() { return patientId; }
    public List<DcaMedicalHistoryItem> getItems() { return items; }
}
