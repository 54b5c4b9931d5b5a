package com.syrolio.webservice.entities;

/**
 * Body of the social history update: the chosen option ids for one patient.
 */
public class DcaUpdateSocialHistory {
    private String patientId;
    private String smoking;
    private String drinking;

    public String getPatientId() { return patientId; }
    public String getSmoking() { return smoking; }
    public String getDrinking() { return drinking; }

    public void setPatientId(String patientId) { this.patientId = patientId; }
    public void setSmoking(String smoking) { this.smoking = smoking; }
    public void setDrinking(String drinking) { this.drinking = drinking; }
}
